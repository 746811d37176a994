package com.dordatix.dordatix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

import app.di2.AppComponent;
import app.start.AppStartTest;
import app.start.DeviceHost;
import app.start.SignedInHome;
import cloud.TestCloud;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.appwidget.IndoorMediumWidgetProvider;
import com.dordatix.dordatix.widget.model.WidgetConfiguration;

/**
 * Medium widgets on WeatherApplication: a medium indoor widget placed and configured for the signed-in
 * account's station, before any screen of the app loaded the account's homes; a tap on it (the update service's pending intent) runs the app's widget interactor, whose
 * request goes through the global dispatcher (the widget's station, then the freshness of its status) and puts the
 * station's latest indoor temperature on the home screen, with no error marker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = {"com.dordatix.obveza", "cloud"}) // the JVM's own TLS in a sandbox of its own (as WidgetConfActivityTest)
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
        // a signed-in account with the demo station; the app's process starts for the widget (no screen opened)
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        SignedInHome.CLOUD.startHttps(java.net.URI.create(app.getString(R.string.ws_api_base)).getPort());
        com.google.gson.JsonObject demo = new com.google.gson.JsonObject();
        demo.addProperty("email", "widget@example.com");
        demo.addProperty("password", TestCloud.PASSWORD);
        String stationId = SignedInHome.CLOUD.seedDemo(demo).get("station_id").getAsString();
        AppStartTest.signIn((AppComponent) app.generatedComponent(), "widget@example.com", TestCloud.PASSWORD);
        WidgetConfiguration placed = new WidgetConfiguration();
        placed.setWidgetId(WIDGET_ID);
        placed.setWidgetType(CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR.getValue());
        placed.setStationId(stationId);
        placed.setModuleId(stationId);
        new WidgetPersistor(app).setConfig(placed);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).bindAppWidgetId(WIDGET_ID, new ComponentName(app, IndoorMediumWidgetProvider.class));

        // the phone is online: the system tells the app's network callbacks (Robolectric calls none by itself)
        android.net.ConnectivityManager network = app.getSystemService(android.net.ConnectivityManager.class);
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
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

        View widget = shadowOf(manager).getViewFor(WIDGET_ID);
        TextView reading = widget.findViewById(R.id.widget_main_measure_text);
        assertTrue(reading.getText().toString(), reading.getText().toString().matches("\\d+"));
        // the update went through: no error marker beside the reading
        assertEquals(View.GONE, widget.findViewById(R.id.subtitle_error_icon).getVisibility());
    }
}
