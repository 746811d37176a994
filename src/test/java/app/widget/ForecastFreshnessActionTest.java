/*
 * Checks when ForecastFreshnessAction asks for a new forecast for a widget's station. Each case
 * builds a fresh ActionRouter holding a given forecast list. ForecastFreshnessAction is registered
 * for StationWidgetItem, and a recorder is registered for ForecastDetails that logs each request
 * it gets. The test dispatches a widget item, waits for completion and returns the logged
 * requests. Because the clock is fixed at NOW, a forecast's age is simply NOW minus its timestamp.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dordatix.android.forecast.model.AutoValue_Forecast;
import com.dordatix.android.forecast.model.Forecast;
import com.dordatix.android.kit.weather.models.devices.AutoValue_WeatherStation;
import com.dordatix.dordatix.widget.CommonWidgetProvider;
import com.dordatix.dordatix.widget.model.WidgetConfiguration;
import com.google.common.collect.ImmutableList;

import app.action.CallbackTracker;
import app.action.LoadResult;
import app.dispatch2.ActionRouter;
import app.observable.ActionRunner;
import app.time.clock.Clock;
import forecast5.ForecastDetails;
import widget.StationWidgetItem;

/**
 * Medium widgets: a widget that shows the forecast asks for its station's forecast only once the
 * forecast held is two hours old (the handler WeatherApplication registers for StationWidgetItem).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class ForecastFreshnessActionTest {

    /**
     * Used as both the station id and the configured station id of the widget, so that the
     * forecast made with it belongs to the widget's station.
     */
    private static final String STATION = "70:ee:50:00:00:01";
    private static final long NOW = 100_000L;

    /**
     * A fixed clock makes the age exact: a timestamp of NOW - 7_200 is 7200 seconds, two hours,
     * old.
     */
    private final ForecastFreshnessAction action = new ForecastFreshnessAction(new Clock() {
        @Override public long getEpochSeconds() { return NOW; }
        @Override public Calendar getCalendar() { return Calendar.getInstance(); }
    });

    /**
     * A one-item forecast list for stationId whose timestamp, in epoch seconds, is updatedAt.
     */
    private static ImmutableList<Forecast> forecastOf(String stationId, long updatedAt) {
        return ImmutableList.of(new AutoValue_Forecast.AutoValueForecastBuilder()
                .setDeviceId(stationId).setTimestamp(updatedAt).setTemperature(12.5f).build());
    }

    /**
     * Only the widget type changes between cases; the configured module id "02:00:00:00:00:01" is
     * the value that later shows up as request.label.
     */
    private static StationWidgetItem widget(CommonWidgetProvider.WidgetType type) {
        AutoValue_WeatherStation.Builder station = new AutoValue_WeatherStation.Builder();
        station.id = STATION;
        station.homeId = "home-1";
        WidgetConfiguration configuration = new WidgetConfiguration(7, type.getValue(), STATION, "Home",
                "02:00:00:00:00:01", "Garden", null, WidgetConfiguration.BACKGROUND_OPACITY_MAX);
        return new StationWidgetItem(station.build(), configuration);
    }

    /** Dispatches the widget's item as the app's forecasts dispatcher does, and returns the forecast requests that follow. */
    private List<ForecastDetails> requestsFor(ImmutableList<Forecast> model, CommonWidgetProvider.WidgetType type) throws Exception {
        // A thread-safe list, since the recorder may run off the test thread while the test waits
        // on the latch.
        List<ForecastDetails> requests = new CopyOnWriteArrayList<>();
        ActionRouter<ImmutableList<Forecast>> forecasts = new ActionRouter<>(new ActionRunner<>(), (key, error, handled) -> true);
        forecasts.setModel(model);
        forecasts.registerAction(StationWidgetItem.class, action);
        // The recorder logs the request and returns the previous model unchanged, so the router
        // keeps the same list object.
        forecasts.registerAction(ForecastDetails.class, (d, previous, request, tracked) -> {
            requests.add(request);
            return new LoadResult<>(previous);
        });
        CountDownLatch done = new CountDownLatch(1);
        CallbackTracker tracker = new CallbackTracker();
        // Counts down when dispatch completes, whether it succeeded or not; the 5-second wait
        // below fails the test instead of letting it hang.
        tracker.setCompletionListener(succeeded -> done.countDown());
        forecasts.dispatch(widget(type), tracker);
        assertTrue("dispatch did not complete", done.await(5, TimeUnit.SECONDS));
        // Same instance, not just an equal one: neither the widget action nor the recorder
        // replaced the model.
        assertSame(model, forecasts.getModel());
        return requests;
    }

    @Test
    public void forecastYoungerThanTwoHoursIsKeptAnOlderOneIsAskedAgain() throws Exception {
        // Age 7199 seconds is under two hours, so no request is made.
        assertTrue(requestsFor(forecastOf(STATION, NOW - 7_199), CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR).isEmpty());

        // Age exactly 7200 seconds already counts as stale, so the boundary is inclusive and one
        // request follows.
        List<ForecastDetails> asked = requestsFor(forecastOf(STATION, NOW - 7_200), CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR);
        assertEquals(1, asked.size());
        ForecastDetails request = asked.get(0);
        assertEquals(STATION, request.id);
        assertEquals("02:00:00:00:00:01", request.label);
        assertEquals(Boolean.FALSE, request.enabled);
    }

    @Test
    public void anotherStationsForecastDoesNotCountAndIndoorWidgetsNeverAsk() throws Exception {
        // A forecast for another station does not count even at age 0, so this widget type still
        // asks once; an indoor widget asks for nothing, even with no forecast at all.
        assertEquals(1, requestsFor(forecastOf("70:ee:50:00:00:02", NOW), CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_RENMEREN).size());
        assertTrue(requestsFor(ImmutableList.of(), CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR).isEmpty());
    }
}
