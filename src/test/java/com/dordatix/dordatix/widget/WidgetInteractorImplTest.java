package com.dordatix.dordatix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.concurrent.TimeUnit;

import app.di2.AppComponent;
import app.start.DeviceHost;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.appwidget.IndoorMediumWidgetProvider;
import com.dordatix.dordatix.widget.model.WidgetConfiguration;

/**
 * Medium widgets through the app's own widget interactor (as WeatherApplication's graph provides it): the update service's
 * request for a placed indoor widget, while the phone is offline, puts the no-internet error on the home screen and
 * returns at once (the interactor waits on its LatchTracker for the dispatch, at most 10 s).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = {"com.dordatix.obveza", "cloud"}) // the JVM's own TLS in a sandbox of its own (as WidgetConfActivityTest)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WidgetInteractorImplTest {

    private static final int WIDGET_ID = 7;

    @Test
    public void anOfflineUpdateShowsTheNoInternetErrorOnThePlacedWidget() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = (AppComponent) ((WeatherApplication) app).generatedComponent();
        component.connectionStateProvider.get().setConnected(false);
        WidgetConfiguration placed = new WidgetConfiguration();
        placed.setWidgetId(WIDGET_ID);
        placed.setWidgetType(CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR.getValue());
        placed.setStationId("station-1");
        placed.setModuleId("indoor-1");
        component.widgetPersistorProvider.get().setConfig(placed);
        WidgetContract.Interactor interactor = component.widgetInteractorProvider.get();

        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(WIDGET_ID, new ComponentName(app, IndoorMediumWidgetProvider.class));
        long started = System.nanoTime();
        interactor.requestWidgetUpdate(WIDGET_ID, CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR, true);

        assertTrue(System.nanoTime() - started < TimeUnit.SECONDS.toNanos(5));
        TextView label = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(WIDGET_ID).findViewById(R.id.widget_error_view_label);
        assertEquals(app.getString(R.string.__COM_BANNER_NO_INTERNET_CONNECTION), label.getText().toString());
    }

    /** A placed widget whose configuration names no module (still a valid one) is read back for its update too. */
    @Test
    public void anOfflineUpdateOfAPlacedWidgetWithoutAModuleShowsTheNoInternetError() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = (AppComponent) ((WeatherApplication) app).generatedComponent();
        component.connectionStateProvider.get().setConnected(false);
        WidgetConfiguration placed = new WidgetConfiguration();
        placed.setWidgetId(WIDGET_ID);
        placed.setWidgetType(CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR.getValue());
        placed.setStationId("station-1");
        component.widgetPersistorProvider.get().setConfig(placed);

        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(WIDGET_ID, new ComponentName(app, IndoorMediumWidgetProvider.class));
        component.widgetInteractorProvider.get().requestWidgetUpdate(WIDGET_ID, CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR, true);

        TextView label = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(WIDGET_ID).findViewById(R.id.widget_error_view_label);
        assertEquals(app.getString(R.string.__COM_BANNER_NO_INTERNET_CONNECTION), label.getText().toString());
    }
}
