/*
 * Maps a CO2 reading to a 0..1 fraction over the bands 400–800, 800–1500 and 1500–4000, then maps
 * that fraction to a colour running from yellow-green through yellow to orange. The unit label
 * comes from string resources.
 */
package com.dordatix.dordatix.v2.apps.formatters;

import android.graphics.Color;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;

public class CO2Formatter {
    public static int toColor(float co2Fraction) {

        float r = 0;
        float g = 0;

        //clamp fraction to [0, 1]
        if (co2Fraction > 1.0) {
            co2Fraction = 1;
        } else if (co2Fraction < 0) {
            co2Fraction = 0;
        }

        //low level
        if (co2Fraction < 0.5) {
            // Red ramps from 0.5 to 1 while green stays full; for example, 0.25 gives r = 0.75.
            r = 0.5f + co2Fraction;
            g = 1;
            //high level
        } else if (co2Fraction <= 1) {
            // Green falls from 1 at 0.5 to 1 - 0.5*0.302*4 = 0.396 at 1, so the top colour has red
            // 254 and green about 100.
            g = 1 - (co2Fraction - 0.5f) * 0.302f * 4f;
            r = 1;
        }

        // Channels scale by 0xFE, so full intensity is 254 rather than 255.
        return Color.argb(0xFF, (int) (r * 0xFE), (int) (g * 0xFE), 0);
    }

    public static String getUnit()
    {
        return WSApplication.str(R.string.ws_co2_unit);
    }

    public static float toFraction(float co2)
    {
        // Piecewise linear: 400–800 maps to 0–0.5, 800–1500 to 0.5–0.75 and 1500–4000 to 0.75–1;
        // for example, 1150 gives 0.25*350/700 + 0.5 = 0.625.
        if (co2 < 400) {
            return 0;
        } else if(co2 < 800) {
            return 0.5f * (co2 - 400)/400;
        } else if(co2 < 1500) {
            return 0.25f * (co2 - 800)/700 + 0.5f;
        } else if(co2 < 4000) {
            return 0.25f * (co2 - 1500)/(4000 - 1500) + 0.75f;
        } else {
            return 1;
        }
    }
}
