/*
 * Builds sensor cards from hand-filled model builders and checks the MeasureDetailsViewModel that
 * buildCard returns against strings and colours read from the same Robolectric context. Each test
 * passes a User carrying the units, so a card converts the stored value into the user's unit
 * before formatting it. The tests do not share state: each builds its own models and user, and one
 * feeds a CO2 card's graph model into a real LinearProgressView to see which end labels survive.
 */
package dashboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.graph.units.PressureUnit;
import app.graph.units.UnitSystem;
import app.graph.units.User;
import app.installer.ui.MeasureDetailsViewModel;
import app.progress.MaxMinLabelsBehaviour;

import com.dordatix.android.kit.weather.models.sensors.AutoValue_Measure;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Pressure;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Temperature;
import com.dordatix.android.kit.weather.models.sensors.Measure;
import com.dordatix.android.prefetchedgraphs.graphs.linearprogress.LinearProgressView;
import com.dordatix.dordatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The measure-details sheet content a dashboard tile opens (DashboardPresenter.showMeasureDetails
 * builds it with SensorCard.buildCard and the user's units); the rules behind its texts and gauge colours.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class SensorCardTest {

    /**
     * Expected texts are read from this same context rather than written as literals, so the
     * assertions follow whatever resources the test run resolves.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The timestamp is fixed and no assertion reads it; only the value drives the texts and the
     * gauge.
     */
    private static Measure measure(float value) {
        return new AutoValue_Measure.Builder().setTimestamp(1_700_000_000L).setValue(value).build();
    }

    @Test
    public void pressureInInchesShowsTwoDecimalsAndPicksThePopupAt30Inches() {
        // The builder's fields are assigned directly and the builder is kept, so the second case
        // can change the measure and build again.
        AutoValue_Pressure.Builder pressure = new AutoValue_Pressure.Builder();
        pressure.latestMeasure = measure(1013.25f);
        pressure.unit = PressureUnit.INHG;
        User user = new User.Builder();
        user.setPressureUnit(PressureUnit.INHG);

        // The stored value stays in millibar; the user's INHG setting is what the card formats
        // with.
        MeasureDetailsViewModel model = new SensorCard.PressureCard(pressure.build()).buildCard(context, user);

        // getFirst is the formatted number with two decimals; getSecond is the unit label from the
        // string resources.
        assertEquals("29.92", model.getValueString().getFirst());
        assertEquals(context.getString(R.string.KW__APPLICATION_UNIT_PRESSURE_INHG), model.getValueString().getSecond());
        // 1013.25 mbar is 29.92 inHg, below 30: the good-pressure text; 1020 mbar (30.12 inHg) gives the high one.
        assertEquals(context.getString(R.string.KW__WS_GOOD_PRESSURE_POPUP), model.getDescriptionText());
        // Same builder and same user, with only the measure raised, so the popup text is the one
        // thing that changes.
        pressure.latestMeasure = measure(1020f);
        assertEquals(context.getString(R.string.KW__WS_HIGH_PRESSURE_POPUP),
                new SensorCard.PressureCard(pressure.build()).buildCard(context, user).getDescriptionText());
    }

    @Test
    public void indoorTemperatureGaugeEndsFollowTheUsersUnitSystem() {
        // Current, minimum and maximum are all in Celsius; the gauge and its labels are derived
        // from these.
        AutoValue_Temperature.Builder temperature = new AutoValue_Temperature.Builder();
        temperature.latestMeasure = measure(24.0f);
        temperature.latestMeasureMinimum = measure(19.5f);
        temperature.latestMeasureMaximum = measure(25.5f);
        temperature.setUnit(UnitSystem.Imperial);

        // The user's unit system, not the model's unit, is what the test name says decides the
        // gauge ends.
        MeasureDetailsViewModel model = new SensorCard.IndoorTemperatureCard(temperature.build())
                .buildCard(context, new User.Builder().setUnitSystem(UnitSystem.Imperial));

        // The cast assumes the indoor card picks the custom-labels behaviour; any other behaviour
        // fails the test with a ClassCastException.
        MaxMinLabelsBehaviour.CustomLabels labels =
                (MaxMinLabelsBehaviour.CustomLabels) model.getLinearGraphModel().getMaxMinLabelsBehaviour();
        // 14 × 9/5 + 32 = 57.2, shown without decimals.
        assertEquals("57", labels.getMinLabel()); // 14 °C
        assertEquals("86", labels.getMaxLabel()); // 30 °C
        // 24 × 9/5 + 32 = 75.2; the expectation is formatted with the default locale so the
        // decimal separator matches the card's own formatting.
        assertEquals(String.format(java.util.Locale.getDefault(), "%.1f", 75.2f), model.getLinearGraphModel().getValueString());
        // The popup band reads the stored Celsius value: 24 is in the good band.
        assertEquals(context.getString(R.string.KW__HC_GOOD_TEMP_POPUP), model.getDescriptionText());
    }

    @Test
    public void co2GaugeHidesTheEndLabelsItsCardAsksToHide() {
        // A real view inflated under the app theme, so the test sees the label visibility the view
        // itself applies.
        LinearProgressView gauge = new LinearProgressView(new ContextThemeWrapper(context, R.style.AppTheme), null);

        // setProgressValue applies the whole graph model, including the card's choice to hide the
        // end labels.
        gauge.setProgressValue(new SensorCard.Co2Card(800).buildCard(context, new User.Builder()).getLinearGraphModel());

        assertEquals(View.GONE, gauge.findViewById(R.id.min_value).getVisibility());
        assertEquals(View.GONE, gauge.findViewById(R.id.max_value).getVisibility());
    }

    @Test
    public void co2CardColourIsTheNearestStepsAndTheTextTurnsAt1200() {
        // getCardColor returns a nullable Integer, so the expected resource colour is boxed for
        // equals; 500 and 1300 ppm fall on different colour steps.
        assertEquals(Integer.valueOf(ContextCompat.getColor(context, R.color.nui_green_confirmation)),
                SensorCard.Companion.getCardColor(new SensorCard.Co2Card(500), context));
        assertEquals(Integer.valueOf(ContextCompat.getColor(context, R.color.nui_yellow)),
                SensorCard.Companion.getCardColor(new SensorCard.Co2Card(1300), context));
        User user = new User.Builder();
        // 1199 and 1200 bracket the threshold, showing that 1200 itself already counts as high.
        assertEquals(context.getString(R.string.KW__HC_GOOD_CO2_POPUP),
                new SensorCard.Co2Card(1199).buildCard(context, user).getDescriptionText());
        assertEquals(context.getString(R.string.KW__HC_HIGH_CO2_POPUP),
                new SensorCard.Co2Card(1200).buildCard(context, user).getDescriptionText());
        // Cards without a gauge have no colour.
        assertEquals(null, SensorCard.Companion.getCardColor(new SensorCard.OutdoorHumidityCard(50), context));
    }
}
