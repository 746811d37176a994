package com.dordatix.dordatix.appwidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;

import app.start.DeviceHost;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.appwidget.helpers.WgtCache;
import com.dordatix.storage.impl.StorageManagerImpl;

import java.net.URI;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

/**
 * A small indoor widget placed on the home screen opens the configuration activity that its widget
 * info names; the activity (injected by the legacy graph) lists the signed-in account's station and
 * modules from the cloud, the user picks a module, and saving stores the choice for that widget and
 * confirms the widget id to the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class ConfigureWidgetActivityTest {

    private TestCloud cloud;

    @Before
    public void startCloud() throws Exception {
        // The cloud stand-in where the app's setting (ws_api_base) points, its certificate trusted; the
        // session is kept where the app keeps it
        Application app = RuntimeEnvironment.getApplication();
        DeviceHost.newProcess(app);
        cloud = new TestCloud(new PreferencesRefreshTokenImpl(new StorageManagerImpl(app)),
                URI.create(app.getString(R.string.ws_api_base)).getPort());
        TestCloud.trustInJvm(cloud.server);
    }

    @After
    public void stopCloud() {
        cloud.close();
        TestCloud.forgetTrust();
    }

    @Test
    public void thePickedModuleIsStoredForThePlacedWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudState state = cloud.server.state();
        CloudState.Home home = state.createHome(cloud.account, "Maison");
        CloudState.Module station = state.addModule(home, null, "NAMain", "Salon", null, null);
        CloudState.Module bedroom = state.addModule(home, null, "NAModule4", "Chambre", station.id, null);
        state.addMeasure(station.id, state.now() - 300, Map.of("temperature", 21.5, "humidity", 48.0));
        state.addMeasure(bedroom.id, state.now() - 300, Map.of("temperature", 19.0, "humidity", 52.0));
        cloud.signIn();

        // A small indoor widget placed; the host starts the configuration activity its widget info names
        int widgetId = 7;
        ConfigureWidgetActivity activity = configure(app, IndoorSmallWidgetProvider.class, widgetId);

        // The account's station (the only one, chosen) and, for an indoor widget, its indoor module and itself
        WidgetSettingsFragment settings = activity.getSettingsFragment();
        assertNotNull(settings);
        assertEquals(station.id, settings.stationPreference.getValue());
        assertArrayEquals(new CharSequence[]{bedroom.id, station.id}, settings.modulePreference.getEntryValues());

        // The user picks the bedroom module and saves
        settings.modulePreference.setValue(bedroom.id);
        activity.findViewById(R.id.widgetconf_save_button).performClick();

        WgtCache cache = new WgtCache(widgetId);
        assertEquals(station.id, cache.getStationId());
        assertEquals(bedroom.id, cache.getModuleId());
        assertEquals("Chambre", cache.getModuleName());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    /**
     * A widget of the provider placed with the id; the host starts the configuration activity that its widget info
     * names, which is returned once it lists the account's modules.
     */
    static ConfigureWidgetActivity configure(Application app, Class<?> providerClass, int widgetId) throws Exception {
        ComponentName provider = new ComponentName(app, providerClass);
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, provider);
        ActivityInfo receiver = app.getPackageManager().getReceiverInfo(provider, PackageManager.GET_META_DATA);
        XmlResourceParser info = receiver.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (info.next() != XmlPullParser.START_TAG) {
            // to the appwidget-provider element
        }
        String configure = info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(new ComponentName(app, configure))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ConfigureWidgetActivity activity = (ConfigureWidgetActivity) Robolectric
                .buildActivity(Class.forName(configure).asSubclass(Activity.class), intent).setup().get();
        for (int i = 0; i < 200 && (activity.getSettingsFragment() == null
                || activity.getSettingsFragment().modulePreference.getEntryValues() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    /** Each test is a new process: the legacy statics bind this test's Application (as SmallWidgetUpdateTest does). */
}
