/*
 * Builds a TemperatureSelector directly on the application context and checks two behaviours. In
 * feels-like mode, setConfig fills the two measure views from the feels-like and dew-point
 * measures, rounded and labelled in Celsius, and hides the temperature view. A tap on either card
 * colours it blue, greys the other and reports the selection to the listener.
 */
package com.dordatix.dordatix.dashboard.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.graph.units.UnitSystem;
import app.temperature.TemperatureSelectorViewModel;

import com.dordatix.android.kit.weather.models.sensors.AutoValue_Measure;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Temperature;
import com.dordatix.android.kit.weather.models.sensors.Measure;
import com.dordatix.android.kit.weather.ui.MeasureView;
import com.dordatix.dordatix.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The selector of the dashboard's temperature sheet (feels-like or min/max view): which readings its cards show
 * and how a tap on a card selects it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class TemperatureSelectorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Measure measure(float value) {
        // Every measure carries the same fixed timestamp, so only its value matters to these
        // checks.
        return new AutoValue_Measure.Builder().setTimestamp(1_700_000_000L).setValue(value).build();
    }

    @Test
    public void feelsLikeModeShowsTheWindChillAndTheDewPointInTheUsersUnit() {
        AutoValue_Temperature.Builder temperature = new AutoValue_Temperature.Builder();
        // The plain reading, 21.5, differs from the feels-like and dew-point values, so the checks
        // below show which measure each card takes.
        temperature.latestMeasure = measure(21.5f);
        temperature.feelslike = measure(19.4f);
        temperature.dewPoint = measure(10.6f);
        temperature.unit = UnitSystem.Metric;
        TemperatureSelector selector = new TemperatureSelector(context, null);

        selector.setConfig(new TemperatureSelectorViewModel(true, temperature.build(), true));

        MeasureView first = selector.findViewById(R.id.first_measure_view);
        MeasureView second = selector.findViewById(R.id.second_measure_view);
        assertEquals(View.VISIBLE, first.getVisibility());
        // 19.4 shows as 19 and 10.6 as 11, so values are rounded to the nearest whole degree
        // rather than truncated.
        assertEquals("19", first.measureValue.getText().toString());
        assertEquals("11", second.measureValue.getText().toString());
        // The unit is Metric, so the label is the Celsius string resource.
        assertEquals(context.getString(R.string.GRP_UNIT_C), first.measureUnit.getText().toString());
        // INVISIBLE rather than GONE, so the temperature view still keeps its space in the layout.
        assertEquals(View.INVISIBLE, selector.findViewById(R.id.first_temperature_view).getVisibility());
    }

    @Test
    public void aTapOnEitherCardSelectsItAndTellsTheListener() {
        TemperatureSelector selector = new TemperatureSelector(context, null);
        // A null config is accepted and leaves the first card selected.
        selector.setConfig(null);
        List<Boolean> told = new ArrayList<>();
        // told::add records, in order, each Boolean the listener receives.
        selector.setListener(told::add);
        CardView firstCard = selector.findViewById(R.id.first_view_selector);
        CardView secondCard = selector.findViewById(R.id.second_view_selector);
        int blue = ContextCompat.getColor(context, R.color.nui_blue);

        // Without a config the first card starts selected.
        assertEquals(blue, firstCard.getCardBackgroundColor().getDefaultColor());
        // performClick returns true only when a click listener is attached, so this also checks
        // that the card handles taps.
        assertTrue(secondCard.performClick());
        assertEquals(blue, secondCard.getCardBackgroundColor().getDefaultColor());
        // The card that loses the selection turns to nui_30.
        assertEquals(ContextCompat.getColor(context, R.color.nui_30), firstCard.getCardBackgroundColor().getDefaultColor());
        firstCard.performClick();

        // The second card's tap reported false and the first's true, so the listener receives true
        // exactly when the first card is selected.
        assertEquals(List.of(false, true), told);
        assertEquals(blue, firstCard.getCardBackgroundColor().getDefaultColor());
    }
}
