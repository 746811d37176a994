package com.dordatix.android.forecast.ui.forecast.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.chart2.ForecastData;
import app.chart2.ForecastDayItem;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.events2.ResultCollector;
import app.observable.ActionRunner;
import app.events2.ConfirmAction;
import app.events2.LocationAction;
import app.forecast3.ForecastEventHandler;
import app.graph.units.SpeedUnit;
import app.graph.units.UnitSystem;
import app.graph.units.User;
import app.observable.StateNotifier;
import app.testing.TestHiltApplication;
import com.dordatix.android.forecast.model.AutoValue_Forecast;
import com.dordatix.android.forecast.model.AutoValue_ForecastDay;
import com.dordatix.android.forecast.model.AutoValue_ForecastGraphs;
import com.dordatix.android.forecast.model.AutoValue_ForecastMeasure;
import com.dordatix.android.forecast.model.ForecastDay;
import com.dordatix.android.forecast.model.ForecastMeasure;
import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * P4.5 Compose forecast screen: what WeatherForecastActivity shows for a station. Loading the station's forecast
 * turns it into the screen's state: one row per forecast day (min / max in the user's unit) with its hourly rows
 * (the hourly temperatures of that day), and the temperature chart's series (one point per hourly temperature).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class)
public class ForecastViewModelTest {

    private static final String STATION = "70:ee:50:00:00:01";
    private static final long DAY0 = 1_699_963_200L; // noon UTC: the three hourly points share its date

    private static ForecastDay day(long timestamp, float max, float min, String symbol) {
        AutoValue_ForecastDay.AutoValueForecastDayBuilder day = new AutoValue_ForecastDay.AutoValueForecastDayBuilder();
        day.dayTimestamp = timestamp;
        day.temperatureMax = max;
        day.temperatureMin = min;
        day.symbolDay = symbol;
        return day.build();
    }

    private static ImmutableList<ForecastMeasure> hourly(float... values) {
        ImmutableList.Builder<ForecastMeasure> points = ImmutableList.builder();
        for (int i = 0; i < values.length; i++) {
            points.add(new AutoValue_ForecastMeasure(DAY0 + 3600L * i, values[i], 4));
        }
        return points.build();
    }

    @Test
    public void stationForecastBecomesTheScreenState() throws InterruptedException {
        AutoValue_Forecast.AutoValueForecastBuilder forecast = new AutoValue_Forecast.AutoValueForecastBuilder();
        forecast.setDeviceId(STATION).setTemperature(18f).setTimestamp(DAY0)
                .setDays(ImmutableList.of(day(DAY0, 21f, 12f, "1"), day(DAY0 + 86_400L, 17f, 9f, "10")))
                .setGraphs(new AutoValue_ForecastGraphs(hourly(14f, 15f, 16f), hourly(0f, 1.5f, 0f), hourly(10f, 60f, 20f),
                        hourly(5f, 6f, 7f), hourly(70f, 72f, 75f), hourly(1f, 1f, 2f)));
        ForecastEventHandler forecasts = new ForecastEventHandler();
        forecasts.dispatchChange(null, ImmutableList.of(forecast.build()), new StateNotifier.Transaction());
        LocationAction users = new LocationAction();
        users.setCurrentModel(new User.Builder().setUnitSystem(UnitSystem.Metric).setSpeedUnit(SpeedUnit.KpH).build());
        ForecastViewModel model = new ForecastViewModel(forecasts, users,
                new CreatorDispatcher(new ResultCollector(), new BaseDataCreator(new ActionRunner<>(), null), null), new ConfirmAction());

        model.loadForecast(STATION);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(model.getUiState().getValue() instanceof ForecastViewModel.ViewState.Success);
        ForecastData data = ((ForecastViewModel.ViewState.Success) model.getUiState().getValue()).getForecastData();
        assertEquals(2, data.getForecastItem().size());
        ForecastDayItem first = data.getForecastItem().get(0);
        assertEquals(Long.valueOf(DAY0), first.getDayTimestamp());
        assertTrue(first.getMaxTemperature(), first.getMaxTemperature().startsWith("21"));
        assertTrue(first.getMinTemperature(), first.getMinTemperature().startsWith("12"));
        // The three hourly temperatures fall on the first day.
        assertEquals(3, first.getForecastHourlyData().size());
        assertTrue(first.getForecastHourlyData().get(1).getTemperature().startsWith("15"));
        // The temperature chart's series: one point per hourly temperature, x = its index.
        // (the chart's model producer builds its model on its own thread)
        for (int i = 0; i < 200 && model.getChartData().getModel() == null; i++) {
            Thread.sleep(10);
        }
        assertEquals(3, model.getChartData().getModel().getEntries().get(0).size());
        assertEquals(16f, model.getChartData().getModel().getEntries().get(0).get(2).getY(), 0.001f);
    }
}
