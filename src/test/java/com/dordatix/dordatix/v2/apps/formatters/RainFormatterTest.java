/*
 * Checks RainFormatter's value and label pair for each unit system, its placeholder when there is
 * no reading, and its rate label.
 */
package com.dordatix.dordatix.v2.apps.formatters;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.dordatix.base.model.user.Unit;

import org.junit.Test;

/** Rain: millimetres with one decimal, inches with three for imperial users, "--" without a reading. */
public class RainFormatterTest {

    @Test
    public void formatsMillimetresOrInchesWithTheirLabel() {
        RainFormatter formatter = new RainFormatter();

        // 25.4 mm is exactly one inch, shown with three decimals as "1.000".
        Pair<String, String> inches = formatter.formatRain(25.4f, Unit.Imperial);
        assertEquals("1.000", inches.first);
        assertEquals("in", inches.second);
        Pair<String, String> millimetres = formatter.formatRain(1234.56f, Unit.Metric);
        // 1234.56 rounds to 1234.6 and gets no thousands separator.
        assertEquals("1234.6", millimetres.first);
        assertEquals("mm", millimetres.second);
        // A null reading gives "--" as the value part of the pair.
        assertEquals("--", formatter.formatRain(null, Unit.Metric).first);
        assertEquals("in/h", RainFormatter.getRateUnitLabel(Unit.Imperial));
    }
}
