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

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

import com.dordatix.android.kit.weather.models.ModuleRole;
import com.dordatix.android.kit.weather.models.RadioLevel;
import com.dordatix.android.kit.weather.models.devices.AutoValue_WeatherStation;
import com.dordatix.android.kit.weather.models.devices.WeatherStation;
import com.dordatix.android.kit.weather.models.modules.AutoValue_IndoorModule;
import com.dordatix.android.kit.weather.models.modules.IndoorModule;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.appwidget.IndoorMediumWidgetProvider;
import com.dordatix.dordatix.widget.model.WidgetConfiguration;
import com.dordatix.dordatix.widget.utils.WidgetViewFactory;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.home.model2.CreatedModel;
import app.home.model2.AppState;
import app.events2.LocationAction;
import app.events2.ResultCollector;
import app.forecast3.ForecastEventHandler;
import app.observable.ActionRunner;
import app.status.Priority;
import app.testing.TestHiltApplication;
import app.time.clock.ServerClock;
import app.ui4.ErrorCallback;
import app.ui4.HomeController;
import app.ui4.ResultCallback;
import app.weather.RoomAdapter;
import app.weather.WeatherStationEventAdapter;
import auth.Scope;
import connection.ConnectionState;
import connection.NetworkStateCallback;

/**
 * P8.3 through the app's own widget interactor (WidgetModule's, as AppComponent provides it): the update
 * service's request for a placed indoor widget, while the phone is offline, puts the no-internet error on
 * the home screen and returns at once (the interactor waits on its LatchTracker for the dispatch, at most
 * 10 s). The dispatcher is started as the app starts it, with no widget action registered (none is in the
 * app yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class WidgetInteractorImplTest {

    private static final int WIDGET_ID = 7;

    @Test
    public void anOfflineUpdateShowsTheNoInternetErrorOnThePlacedWidget() {
        Application app = RuntimeEnvironment.getApplication();
        WeatherStationEventAdapter stations = new WeatherStationEventAdapter();
        stations.setCurrentModel(ImmutableList.of(station()));
        ConnectionState network = new ConnectionState();
        network.setConnected(false);
        WidgetPersistor persistor = new WidgetPersistor(app);
        WidgetConfiguration placed = new WidgetConfiguration();
        placed.setWidgetId(WIDGET_ID);
        placed.setWidgetType(CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR.getValue());
        placed.setStationId("station-1");
        placed.setModuleId("indoor-1");
        persistor.setConfig(placed);
        CreatorDispatcher dispatcher = new CreatorDispatcher(new ResultCollector(), new BaseDataCreator(new ActionRunner<>(), null), null);
        dispatcher.setGlobal(new CreatedModel(new AppState.AppStateBuilder().build(), ImmutableMap.of(), ImmutableMap.of(), null));
        WidgetContract.Interactor interactor = WidgetModule_ProvideWidgetInteractorFactory.provideWidgetInteractor(
                new WidgetModule(), app, dispatcher, stations, new RoomAdapter(), new LocationAction(),
                new ForecastEventHandler(), new ServerClock(), new LoggedIn(), persistor, new WidgetViewFactory(app),
                network, new NetworkStateCallback(network));

        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(WIDGET_ID, new ComponentName(app, IndoorMediumWidgetProvider.class));
        long started = System.nanoTime();
        interactor.requestWidgetUpdate(WIDGET_ID, CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR, true);

        assertTrue(System.nanoTime() - started < TimeUnit.SECONDS.toNanos(5));
        TextView label = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(WIDGET_ID).findViewById(R.id.widget_error_view_label);
        assertEquals(app.getString(R.string.__COM_BANNER_NO_INTERNET_CONNECTION), label.getText().toString());
    }

    private static WeatherStation station() {
        AutoValue_IndoorModule.Builder module = IndoorModule.newBuilder();
        module.id = "indoor-1";
        module.name = "Bedroom";
        module.homeId = "home-1";
        module.stationId = "station-1";
        module.isReachable = true;
        module.setBits |= 1;
        module.radioLevel = RadioLevel.UNKNOWN;
        module.batteryState = Priority.UNKNOWN;
        AutoValue_WeatherStation.Builder station = new AutoValue_WeatherStation.Builder();
        station.id = "station-1";
        station.name = "Home";
        station.homeId = "home-1";
        station.isReachable = true;
        station.setIndoorModules(ImmutableList.of(module.build())).setRole(ModuleRole.ADMIN);
        return station.build();
    }

    /** The signed-in user's auth state. */
    static final class LoggedIn implements HomeController {
        @Override public void onSuccessHandler(ErrorCallback callback) { }
        @Override public void start() { }
        @Override public void onErrorHandler(ErrorCallback callback) { }
        @Override public void requestUpdate(String a, String b, EnumSet<Scope> scopes, ErrorCallback callback) { }
        @Override public void requestSelect(String a, String b, ResultCallback<String> callback) { }
        @Override public String currentHome() { return "home-1"; }
        @Override public boolean isReady() { return true; }
    }
}
