/*
 * Tests StationMeasuresCallback on top of a WeatherMapHandler wired with real dispatch, forecast,
 * request and persistence objects, and reads the result only through the listener. Each test gets
 * its callback from callback(...), which builds a new handler and replaces the shared forecasts
 * field, so a forecast can only reach that handler if it is published after the call, as the third
 * test does. Every listener call is recorded as a "hasError/shouldClose" string, so an assertion
 * on the list checks both how many calls came and which flags they carried.
 */
package app.dashboard.callbacks;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.config3.RuntimeConfigVisitor;
import app.dashboard.RouteHandler;
import app.di.WeatherStationDescriptor;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.events2.ResultCollector;
import app.forecast3.ForecastEventHandler;
import app.json2.WeatherMapRequest;
import app.observable.ActionRunner;
import app.provider.ComponentProvider;
import app.ui.AppEnvironment;
import app.ui.UrlProvider;
import app.weather.WeatherStationEventAdapter;
import com.dordatix.dordatix.weathermap.api.PublicMeasures;
import com.dordatix.dordatix.weathermap.api.PublicMeasuresAdapter;
import json.mapping.ParametersMapper;
import persistence.WeatherPersistor;

import app.action.Tracker;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;
import app.sync.ModuleType;
import com.dordatix.android.forecast.model.AutoValue_Forecast;
import com.dordatix.dordatix.weathermap.api.PublicModuleMeasures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Weather map, station selection (smc4): once the forecast dispatch ends, a failure reports
 * onComplete(true, true) and nothing is built; a station with no stored forecast builds nothing and
 * leaves the listener alone. Not runnable before (StationMeasuresCallback did not compile).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StationMeasuresCallbackTest {

    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test; "true/true" means one call with both flags set.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Rebound by each callback(...) call to that handler's own ForecastEventHandler, so the third
     * test publishes into the same instance the callback reads from.
     */
    private ForecastEventHandler forecasts;

    /**
     * A station with no modules is enough for the two tests whose outcome does not depend on
     * module building.
     */
    private StationMeasuresCallback callback() {
        return callback(Collections.emptyList());
    }

    private StationMeasuresCallback callback(List<PublicModuleMeasures> modules) {
        Context context = RuntimeEnvironment.getApplication();
        ComponentProvider storage = new ComponentProvider() {
            @Override public storage.SecureStorage getFirstComponent() { return null; }
            @Override public storage.MemoryStorage getSecondComponent() { return null; }
            @Override public storage.PreferenceStorage getThirdComponent() { return null; }
        };
        // The config visitor answers AppEnvironment.PROD for every option, whatever type the
        // option declares; the unchecked cast compiles because of erasure, so a caller expecting
        // another type would only fail when it uses the value.
        WeatherMapRequest api = new WeatherMapRequest(new SignedOut(), new app.http.OkHttpNetworkClient.Builder().build(),
                new WeatherStationDescriptor(new RouteHandler<>((Application) context)), new ParametersMapper(),
                new PublicMeasuresAdapter(), new UrlProvider(new RuntimeConfigVisitor() {
                    @Override public void begin() { }
                    @Override public void end() { }
                    @SuppressWarnings("unchecked")
                    @Override public <T> T readValue(app.config3.Option<T> option) { return (T) AppEnvironment.PROD; }
                }, context));
        // The assignment inside the argument list stores the handler's forecast handler in the
        // field while passing it in, which is what links the third test's ModelUpdateRunnable to
        // this handler.
        WeatherMapHandler handler = new WeatherMapHandler(context,
                new CreatorDispatcher(new ResultCollector(), new BaseDataCreator(new ActionRunner<>(), null), null),
                forecasts = new ForecastEventHandler(), api, new WeatherPersistor(storage), new WeatherStationEventAdapter());
        PublicMeasures measures = new PublicMeasures("70:ee:50:00:00:01", java.util.TimeZone.getTimeZone("Europe/Paris"), "Paris", 2.34, 48.86,
                modules);
        // The device id matches the one given to PublicMeasures above and the forecast's device id
        // in the third test.
        return new StationMeasuresCallback(handler, "70:ee:50:00:00:01",
                (hasError, shouldClose) -> calls.add(hasError + "/" + shouldClose), measures);
    }

    @Test
    public void failedDispatchReportsErrorAndClose() {
        // true reports a failed dispatch; the expected list holds exactly one call, with both
        // hasError and shouldClose true.
        callback().onComplete(true);
        assertEquals(Collections.singletonList("true/true"), calls);
    }

    @Test
    public void stationWithoutForecastBuildsNothing() {
        // The handler was just built, so no forecast is stored for the station; the empty list
        // shows the listener was never called, not even with an error.
        callback().onComplete(false);
        assertEquals(Collections.emptyList(), calls);
    }

    @Test
    public void storedForecastBuildsThePublicStationFromItsModules() {
        // Two modules of different types, each filling a different subset of the measure arguments
        // and leaving the others null.
        PublicModuleMeasures outdoor = new PublicModuleMeasures("02:00:00:00:00:01", ModuleType.WeatherStationOutdoor,
                null, 9f, 15f, 12.5f, 70, null, 1013f, 1700000000L, null, null, null, null,
                null, null, null, null, null, null, null);
        PublicModuleMeasures wind = new PublicModuleMeasures("06:00:00:00:00:01", ModuleType.WeatherStationRenmeren,
                null, null, null, null, null, null, null, 1700000100L, null, null, null, null,
                20, 90, 25, 10, 180, 45, null);
        StationMeasuresCallback callback = callback(Arrays.asList(outdoor, wind));
        // run() is called directly, so the single forecast for the station's device id is
        // published on this thread before onComplete; the Tracker accepts every result and its
        // acquire and release do nothing. The cast requires the ForecastEventHandler to be a
        // StateNotifier, or it throws ClassCastException.
        new ModelUpdateRunnable((StateNotifier) forecasts, null,
                Collections.singletonList(new AutoValue_Forecast.AutoValueForecastBuilder()
                        .setDeviceId("70:ee:50:00:00:01").setTemperature(12f).build()), new Tracker() {
                    @Override public boolean onResult(Object model, Error error, boolean accepted) { return true; }
                    @Override public void acquire() { }
                    @Override public void release() { }
                }).run();
        // the station and its two modules build (a missing required property would throw here)
        callback.onComplete(false);
    }

    /**
     * A home controller that reports no current home and is never ready; each request method
     * ignores its callback, so none is ever invoked.
     */
    private static final class SignedOut implements app.ui4.HomeController {
        @Override public void onSuccessHandler(app.ui4.ErrorCallback callback) { }
        @Override public void start() { }
        @Override public void onErrorHandler(app.ui4.ErrorCallback callback) { }
        @Override public void requestUpdate(String a, String b, java.util.EnumSet<auth.Scope> scopes, app.ui4.ErrorCallback callback) { }
        @Override public void requestSelect(String a, String b, app.ui4.ResultCallback<String> callback) { }
        @Override public String currentHome() { return null; }
        @Override public boolean isReady() { return false; }
    }
}
