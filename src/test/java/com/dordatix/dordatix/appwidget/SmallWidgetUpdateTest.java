package com.dordatix.dordatix.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.start.DeviceHost;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.appwidget.helpers.WgtCache;
import com.dordatix.dordatix.appwidget.helpers.WidgetHelper;
import com.dordatix.dordatix.appwidget.utils.WidgetUtils;
import com.dordatix.storage.impl.StorageManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * P8.1: a small indoor widget placed for the signed-in account's station and configured (what
 * IndoorSmallWidgetConfActivity stores: the widget's station and module, its type). The app's update
 * of the placed widgets (WidgetUtils.updateWidgets) reaches the manifest's provider, which starts the
 * legacy WidgetUpdateService (injected by the legacy graph); its data come from the cloud, and the
 * provider's answer puts the station's latest temperature on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class SmallWidgetUpdateTest {

    private static final int WIDGET_ID = 12;

    @Test
    public void anUpdateShowsTheStationsLatestTemperatureOnThePlacedWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceHost.newProcess(app);
        // The app's base URL (ws_api_base) points at port 8089; the session is kept where the app keeps it.
        try (TestCloud cloud = new TestCloud(new PreferencesRefreshTokenImpl(new StorageManagerImpl(app)), 8089)) {
            CloudState state = cloud.server.state();
            CloudState.Module station = state.addModule(state.createHome(cloud.account, "Home"), null, "NAMain", "Salon", null, null);
            state.addMeasure(station.id, state.now(), Map.of("temperature", 21.4, "humidity", 40.0));
            cloud.signIn();
            TestCloud.trustInJvm(cloud.server);

            AppWidgetManager manager = AppWidgetManager.getInstance(app);
            shadowOf(manager).bindAppWidgetId(WIDGET_ID, new ComponentName(app, IndoorSmallWidgetProvider.class));
            WgtCache cache = new WgtCache(WIDGET_ID);
            cache.setStationId(station.id);
            cache.setModuleId(station.id);
            cache.setStationName("Home");
            cache.setModuleName("Salon");
            WidgetHelper.getWidgetPreferences(app).edit()
                    .putInt(String.valueOf(WIDGET_ID), WidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR_SMALL.value).commit();

            WidgetUtils.updateWidgets(app);
            shadowOf(Looper.getMainLooper()).idle();
            Intent start = shadowOf(app).getNextStartedService();
            while (!WidgetUpdateService.class.getName().equals(start.getComponent().getClassName())) {
                start = shadowOf(app).getNextStartedService(); // the app's own start services come first
            }
            Robolectric.buildService(WidgetUpdateService.class, start).create().startCommand(0, 1);

            TextView integer = null;
            for (int i = 0; i < 200 && (integer == null || integer.getText().length() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                integer = shadowOf(manager).getViewFor(WIDGET_ID).findViewById(R.id.appwidget_smallindoor_temp_integer);
            }
            TextView decimals = shadowOf(manager).getViewFor(WIDGET_ID).findViewById(R.id.appwidget_smallindoor_temp_decimals);
            assertEquals("21", integer.getText().toString());
            assertEquals(".4", decimals.getText().toString());
        } finally {
            TestCloud.forgetTrust();
        }
    }


}
