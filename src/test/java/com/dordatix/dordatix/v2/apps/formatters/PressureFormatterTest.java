/*
 * Checks that PressureFormatter uses the right decimals and label for each unit, and that one
 * instance carries no formatting setting over from an earlier unit.
 */
package com.dordatix.dordatix.v2.apps.formatters;

import static org.junit.Assert.assertEquals;

import com.dordatix.base.model.user.PressureUnit;

import org.junit.Test;

/** Pressure: millibars whole, mmHg with one decimal, inHg with two, no grouping separator. */
public class PressureFormatterTest {

    @Test
    public void decimalsFollowTheUnit() {
        PressureFormatter formatter = new PressureFormatter();

        // 1013.25 mbar is shown as 29.92 in inHg, with two decimals.
        assertEquals("29.92", formatter.format(1013.25f, PressureUnit.InHg));
        assertEquals("1013", formatter.format(1013.25f, PressureUnit.MBar));
        // With a null unit the label falls back to "mbar".
        assertEquals("mbar", PressureFormatter.getUnitLabel(null));
    }

    @Test
    public void oneFormatterGivesTheSameTextWhateverUnitItFormattedBefore() {
        PressureFormatter fresh = new PressureFormatter();
        PressureFormatter reused = new PressureFormatter();
        // Formats in MBar (whole numbers) first. If that setting stuck, the MmHg result below
        // would lose its decimal.
        reused.format(1013.25f, PressureUnit.MBar);

        assertEquals(fresh.format(1013.25f, PressureUnit.MmHg), reused.format(1013.25f, PressureUnit.MmHg));
        // 1013.25 mbar gives 760.0 mmHg, keeping its single decimal after the whole-number format.
        assertEquals("760.0", reused.format(1013.25f, PressureUnit.MmHg));
    }
}
