/*
 * Checks TemperatureFormatter's one-decimal dashboard text, its whole-degree forecast text and its
 * unit label. It also checks that using one formatter for both leaves the dashboard decimals
 * intact.
 */
package com.dordatix.dordatix.v2.apps.formatters;

import static org.junit.Assert.assertEquals;

import com.dordatix.base.model.user.Unit;

import org.junit.Test;

/** Dashboard temperatures: one decimal rounded half-up, Fahrenheit for imperial users, whole degrees in the forecast strip. */
public class TemperatureFormatterTest {

    @Test
    public void roundsHalfUpToOneDecimalAndConvertsForImperialUsers() {
        TemperatureFormatter formatter = new TemperatureFormatter();

        // 21.25 is exact in float and rounds half-up to 21.3. Half-even rounding would give 21.2,
        // so this line pins the rounding mode.
        assertEquals("21.3", formatter.format(21.25f, Unit.Metric));
        // 20 °C converts to 68 °F and keeps one decimal: "68.0".
        assertEquals("68.0", formatter.format(20f, Unit.Imperial));
        assertEquals("--", formatter.format(null, Unit.Metric));
    }

    @Test
    public void forecastStripShowsWholeDegreesWithTheDegreeSign() {
        TemperatureFormatter formatter = new TemperatureFormatter();

        assertEquals("20°", formatter.formatWithUnit(20.4f, Unit.Metric));
        // -20 °C is -4 °F, shown as a whole number with the degree sign.
        assertEquals("-4°", formatter.formatWithUnit(-20f, Unit.Imperial));
        assertEquals("°F", TemperatureFormatter.getUnitLabel(Unit.Imperial));
    }

    @Test
    public void dashboardKeepsOneDecimalAfterTheForecastStripUsedTheSameFormatter() {
        TemperatureFormatter formatter = new TemperatureFormatter();

        // The forecast text is formatted first, on purpose. The dashboard value after it must
        // still show one decimal, so the whole-degree setting must not carry over.
        assertEquals("20°", formatter.formatWithUnit(20.4f, Unit.Metric));
        assertEquals("21.3", formatter.format(21.25f, Unit.Metric));
    }
}
