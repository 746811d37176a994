package com.dordatix.dordatix.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.start.DeviceHost;
import app.start.SignedInHome;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.appwidget.helpers.WgtCache;
import com.dordatix.dordatix.appwidget.helpers.WidgetHelper;
import com.dordatix.storage.impl.StorageManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The small indoor, outdoor and rain gauge widgets placed for the signed-in account's
 * station and configured (what the small configuration screens store: the widget's station and module,
 * its type). The system's update of each placed widget reaches its manifest provider, which starts the
 * legacy WidgetUpdateService (injected by the legacy graph); its data come
 * from the cloud, and each provider's answer puts its module's latest reading on the home screen, in place
 * of the loading text, with a tap that opens the legacy dashboard on that station. The small wind widget,
 * configured on the screen its widget info names, shows its average and the day's maximum beside its station's
 * and module's names, and its refresh tap brings the module's newer reading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class SmallWidgetUpdateTest {

    @Test
    public void anUpdateShowsEachModulesLatestReadingOnItsPlacedWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceHost.newProcess(app);
        // The app's base URL (ws_api_base) points at port 8089; the session is kept where the app keeps it.
        try (TestCloud cloud = new TestCloud(new PreferencesRefreshTokenImpl(new StorageManagerImpl(app)), 8089)) {
            CloudState state = cloud.server.state();
            CloudState.Home home = state.createHome(cloud.account, "Home");
            CloudState.Module station = state.addModule(home, null, "NAMain", "Salon", null, null);
            CloudState.Module outdoor = state.addModule(home, null, "NAModule1", "Garden", station.id, null);
            CloudState.Module rain = state.addModule(home, null, "NAModule3", "Rain", station.id, null);
            state.addMeasure(station.id, state.now(), Map.of("temperature", 21.4, "humidity", 40.0));
            state.addMeasure(outdoor.id, state.now(), Map.of("temperature", 7.2, "humidity", 80.0));
            state.addMeasure(rain.id, state.now(), Map.of("rain", 3.5));
            CloudState.Module wind = state.addModule(home, null, "NAModule2", "Wind", station.id, null);
            state.addMeasure(wind.id, state.now(), Map.of("windstrength", 12.0, "windangle", 270.0, "guststrength", 20.0, "gustangle", 270.0));
            cloud.signIn();
            TestCloud.trustInJvm(cloud.server);

            AppWidgetManager manager = AppWidgetManager.getInstance(app);
            place(app, 12, IndoorSmallWidgetProvider.class, WidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR_SMALL, station.id, station.id);
            place(app, 13, OutdoorSmallWidgetProvider.class, WidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR_SMALL, station.id, outdoor.id);
            place(app, 14, RaingaugeSmallWidgetProvider.class, WidgetProvider.WidgetType.APPWIDGET_TYPE_RAINGAUGE_SMALL, station.id, rain.id);
            // The wind widget is configured on its configuration screen: the user picks the wind module and saves.
            ConfigureWidgetActivity windScreen = ConfigureWidgetActivityTest.configure(app, RenmerenSmallWidgetProvider.class, 15);
            windScreen.getSettingsFragment().modulePreference.setValue(wind.id);
            windScreen.findViewById(R.id.widgetconf_save_button).performClick();
            PLACED.put(15, RenmerenSmallWidgetProvider.class);

            // The system's update: APPWIDGET_UPDATE to each placed widget's own provider (the manifest's receiver), with its id.
            for (Map.Entry<Integer, Class<?>> placed : PLACED.entrySet()) {
                Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, placed.getValue()))
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {placed.getKey()});
                ((BroadcastReceiver) placed.getValue().getDeclaredConstructor().newInstance()).onReceive(app, update);
            }
            runUpdates(app);

            assertEquals("21.4", await(manager, 12, R.id.appwidget_smallindoor_temp_integer, R.id.appwidget_smallindoor_temp_decimals));
            assertEquals("7.2", await(manager, 13, R.id.appwidget_smalloutdoor_temp_integer, R.id.appwidget_smalloutdoor_temp_decimals));
            assertEquals("3.5", await(manager, 14, R.id.widget_small_big_text, R.id.widget_small_small_text));
            // The loading text that the update writes first is gone once the values are shown.
            for (int id : new int[] {12, 13, 14, 15}) {
                assertFalse(SignedInHome.texts(shadowOf(manager).getViewFor(id)).contains(app.getString(R.string.app_widget_measures_loading_message)));
            }
            // The wind widget shows its average and the day's maximum with its station's and module's names.
            await(manager, 15, R.id.widget_anemo_avgW_value, R.id.widget_anemo_maxW_value);
            assertEquals("12", text(manager, 15, R.id.widget_anemo_avgW_value));
            assertEquals("12", text(manager, 15, R.id.widget_anemo_maxW_value));
            assertEquals("Salon", text(manager, 15, R.id.widget_top_row_name_station));
            assertEquals("Wind", text(manager, 15, R.id.widget_top_row_name_module));
            // Its refresh tap fetches the module's newer reading.
            state.addMeasure(wind.id, state.now(), Map.of("windstrength", 15.0, "windangle", 270.0, "guststrength", 20.0, "gustangle", 270.0));
            shadowOf(manager).getViewFor(15).findViewById(R.id.widget_top_row_icon).performClick();
            runUpdates(app);
            SignedInHome.waitFor(() -> "15".equals(text(manager, 15, R.id.widget_anemo_avgW_value)));
            assertEquals("15", text(manager, 15, R.id.widget_anemo_avgW_value));
            assertEquals("Wind", text(manager, 15, R.id.widget_top_row_name_module));
            // A tap on the indoor widget opens the legacy dashboard on the widget's station.
            View widget = shadowOf(manager).getViewFor(12);
            widget.findViewById(R.id.widget_main_layout).performClick();
            Intent tap = shadowOf(app).getNextStartedActivity();
            assertEquals(station.id, tap.getStringExtra("com.dordatix.dordatix.station.to.display"));
        } finally {
            TestCloud.forgetTrust();
        }
    }

    private static final Map<Integer, Class<?>> PLACED = new java.util.HashMap<>();

    private static void place(Application app, int id, Class<?> provider, WidgetProvider.WidgetType type, String stationId, String moduleId) {
        PLACED.put(id, provider);
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, new ComponentName(app, provider));
        WgtCache cache = new WgtCache(id);
        cache.setStationId(stationId);
        cache.setModuleId(moduleId);
        cache.setStationName("Home");
        cache.setModuleName("Module");
        WidgetHelper.getWidgetPreferences(app).edit().putInt(String.valueOf(id), type.value).commit();
    }

    /** The system's update and the refresh tap start WidgetUpdateService; each start runs here. */
    private static void runUpdates(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent start = shadowOf(app).getNextStartedService(); start != null; start = shadowOf(app).getNextStartedService()) {
            if (WidgetUpdateService.class.getName().equals(start.getComponent().getClassName())) {
                Robolectric.buildService(WidgetUpdateService.class, start).create().startCommand(0, 1);
            }
        }
    }

    private static String text(AppWidgetManager manager, int id, int viewId) {
        return ((TextView) shadowOf(manager).getViewFor(id).findViewById(viewId)).getText().toString();
    }

    /** The reading that the widget shows, its integer and decimal views joined, once it is there. */
    private static String await(AppWidgetManager manager, int id, int integerId, int decimalsId) throws InterruptedException {
        TextView integer = null;
        for (int i = 0; i < 200 && (integer == null || integer.getText().length() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            integer = shadowOf(manager).getViewFor(id).findViewById(integerId);
        }
        TextView decimals = shadowOf(manager).getViewFor(id).findViewById(decimalsId);
        return integer.getText() + decimals.getText().toString();
    }
}
