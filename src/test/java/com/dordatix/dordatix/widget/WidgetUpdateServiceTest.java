package com.dordatix.dordatix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import app.start.DeviceHost;
import app.start.SignedInHome;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.appwidget.IndoorMediumWidgetProvider;
import com.dordatix.dordatix.widget.model.WidgetConfiguration;

/**
 * P8.3 medium widgets on WeatherApplication: a medium indoor widget placed and configured for the signed-in
 * account's station; a tap on it (the update service's pending intent) runs the app's widget interactor, whose
 * request goes through the global dispatcher (the widget's station, then the freshness of its status) and puts the
 * station's latest indoor temperature on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class}, instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WidgetUpdateServiceTest {

    private static final int WIDGET_ID = 5;

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedInHome.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        SignedInHome.forgetTheCloud();
    }

    @Test
    public void aTapOnAPlacedMediumWidgetShowsItsStationsReading() throws Exception {
        SignedInHome home = new SignedInHome();
        android.app.Application app = RuntimeEnvironment.getApplication();
        String stationId = home.home.modules.values().stream().filter(m -> "NAMain".equals(m.type)).findFirst().get().id;
        WidgetConfiguration placed = new WidgetConfiguration();
        placed.setWidgetId(WIDGET_ID);
        placed.setWidgetType(CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR.getValue());
        placed.setStationId(stationId);
        placed.setModuleId(stationId);
        new WidgetPersistor(app).setConfig(placed);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).bindAppWidgetId(WIDGET_ID, new ComponentName(app, IndoorMediumWidgetProvider.class));

        PendingIntent tap = WidgetUpdateService.Companion.updateWidget(app, new int[] {WIDGET_ID},
                CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR.getValue());
        Intent sent = shadowOf(tap).getSavedIntent();
        WidgetUpdateService service = Robolectric.buildService(WidgetUpdateService.class).create().get();
        // the service's work queue runs on a thread of its own; the interactor waits there for the dispatch
        Thread work = new Thread(() -> service.onHandleWork(sent));
        work.start();
        for (int i = 0; i < 750 && work.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        SignedInHome.settle();

        TextView reading = shadowOf(manager).getViewFor(WIDGET_ID).findViewById(R.id.widget_main_measure_text);
        assertTrue(reading.getText().toString(), reading.getText().toString().matches("\\d+"));
    }
}
