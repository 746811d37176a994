package app.forecast3;

import static org.junit.Assert.assertEquals;

import app.action.Tracker;
import app.listeners.KeyValueListener;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;

import com.dordatix.android.forecast.model.AutoValue_Forecast;
import com.dordatix.android.forecast.model.Forecast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Dashboard forecast strip: the dashboard listens to the forecast of its current station only.
 * When it switches station, its listener leaves the old station's key before joining the new one, so
 * a later forecast of the old station no longer reaches the dashboard.
 */
public class ForecastEventHandlerTest {

    private final List<String> received = new ArrayList<>();

    private final class DashboardForecasts implements ForecastListener, KeyValueListener {
        @Override
        public void onForecast(Forecast forecast) {
            received.add(forecast.getDeviceId());
        }

        @Override
        public void refresh() {
        }
    }

    private static Forecast forecast(String stationId, float temperature) {
        return new AutoValue_Forecast.AutoValueForecastBuilder()
                .setDeviceId(stationId).setTemperature(temperature).build();
    }

    @Test
    public void switchedStationNoLongerGetsTheOldStationsForecast() {
        ForecastEventHandler forecasts = new ForecastEventHandler();
        DashboardForecasts listener = new DashboardForecasts();
        forecasts.addKeyListener(listener, "station-1");
        forecasts.removeKeyedCollectionListener(listener, "station-1");
        forecasts.addKeyListener(listener, "station-2");
        StateNotifier.notifierQueue.runSync(() -> { });

        new ModelUpdateRunnable((StateNotifier) forecasts, null,
                Arrays.asList(forecast("station-1", 10f), forecast("station-2", 20f)), new Tracker() {
                    @Override public boolean onResult(Object model, Error error, boolean accepted) { return true; }
                    @Override public void acquire() { }
                    @Override public void release() { }
                }).run();

        assertEquals(Arrays.asList("station-2"), received);
    }
}
