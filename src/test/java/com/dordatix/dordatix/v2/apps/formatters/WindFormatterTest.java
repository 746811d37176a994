package com.dordatix.dordatix.v2.apps.formatters;

import static org.junit.Assert.assertEquals;

import com.dordatix.base.model.user.WindUnit;

import org.junit.Test;

/** Wind speeds arrive in km/h; m/s shows one decimal, the other units whole numbers, Beaufort as its force. */
public class WindFormatterTest {

    @Test
    public void convertsFromKmhAndResetsDecimalsAfterMetresPerSecond() {
        WindFormatter formatter = new WindFormatter();

        assertEquals("10.0", formatter.format(36, WindUnit.MS));
        assertEquals("22", formatter.format(36, WindUnit.MpH));
        assertEquals("5", formatter.format(36, WindUnit.Beaufort));
        assertEquals("36", formatter.format(36, WindUnit.KpH));
        assertEquals("12", formatter.format(118, WindUnit.Beaufort));
        assertEquals("--", formatter.format(null, WindUnit.KpH));
    }
}
