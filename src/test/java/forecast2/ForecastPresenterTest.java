package forecast2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.events2.LocationAction;
import app.forecast3.ForecastEventHandler;
import app.graph.units.SpeedUnit;
import app.graph.units.UnitSystem;
import app.graph.units.User;
import app.observable.StateNotifier;
import app.testing.TestHiltApplication;
import app.time.clock.Clock;
import app.weather.WeatherStationEventAdapter;
import com.dordatix.android.forecast.model.AutoValue_Forecast;
import com.dordatix.android.forecast.model.AutoValue_ForecastDay;
import com.dordatix.android.forecast.model.ForecastDay;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * P4.1 dashboard forecast strip: the presenter follows a station's forecast; on a refresh the strip gets one day per
 * forecast day (timestamp, symbol, max and min temperature in the user's unit), on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class)
public class ForecastPresenterTest {

    private static final String STATION = "70:ee:50:00:00:01";
    private static final long DAY0 = 1_700_000_000L;

    private static ForecastDay day(long timestamp, float max, float min, String symbol) {
        AutoValue_ForecastDay.AutoValueForecastDayBuilder day = new AutoValue_ForecastDay.AutoValueForecastDayBuilder();
        day.dayTimestamp = timestamp;
        day.temperatureMax = max;
        day.temperatureMin = min;
        day.symbolDay = symbol;
        return day.build();
    }

    @Test
    public void stationForecastBecomesTheStripDays() {
        AutoValue_Forecast.AutoValueForecastBuilder forecast = new AutoValue_Forecast.AutoValueForecastBuilder();
        forecast.setDeviceId(STATION).setTemperature(18f).setTimestamp(DAY0)
                .setDays(ImmutableList.of(day(DAY0, 21f, 12f, "1"), day(DAY0 + 86_400L, 17f, 9f, "10")));
        ForecastEventHandler forecasts = new ForecastEventHandler();
        forecasts.dispatchChange(null, ImmutableList.of(forecast.build()), new StateNotifier.Transaction());
        LocationAction users = new LocationAction();
        users.setCurrentModel(new User.Builder().setUnitSystem(UnitSystem.Metric).setSpeedUnit(SpeedUnit.KpH).build());
        Clock clock = new Clock() {
            @Override public long getEpochSeconds() { return DAY0; }
            @Override public Calendar getCalendar() { return Calendar.getInstance(); }
        };
        List<ForecastData> shown = new ArrayList<>();
        ForecastPresenter presenter = new ForecastPresenter(forecasts, users, new WeatherStationEventAdapter(), clock);
        presenter.setViewListener((TimeZone timeZone, ForecastData data) -> shown.add(data));

        presenter.requestLocation(STATION);
        presenter.getPoller().refresh();
        shadowOf(Looper.getMainLooper()).idle();

        // Following the station may itself refresh the strip (the store's notifier thread): the last delivery counts.
        assertFalse(shown.isEmpty());
        List<ForecastDayViewModel> days = shown.get(shown.size() - 1).points;
        assertEquals(2, days.size());
        assertEquals(Long.valueOf(DAY0), days.get(0).a);
        assertEquals("1", days.get(0).b);
        assertTrue(days.get(0).c, days.get(0).c.startsWith("21"));
        assertTrue(days.get(0).d, days.get(0).d.startsWith("12"));
        assertEquals("10", days.get(1).b);
    }
}
