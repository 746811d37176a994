/*
 * Colours a noise level by its share of a maximum and supplies the dB unit. It also provides a
 * helper that clamps a level to a whole number between 1 and a maximum.
 */
package com.dordatix.dordatix.v2.apps.formatters;

import android.graphics.Color;

public class NoiseFormatter {

    public static int toColor(float value, float max) {
        float percent = 0;
        percent = value / max;


        if (percent < 0) {
            percent = 0;
        } else if (percent > 1)
            percent = 1;

        int r, g, b, e_r, e_g, e_b;
        float perc_x;

        // Two linear segments: the lower half blends a green shade toward Color.YELLOW and the
        // upper half blends another yellow toward a red. perc_x rescales each half to 0..1; for
        // example, percent 0.75 gives perc_x 0.5.
        if (percent < 0.5) {
            //green
            r = 0x63;
            g = 0xCC;
            b = 0x2F;

            e_r = Color.red(Color.YELLOW);
            e_g = Color.green(Color.YELLOW);
            e_b = Color.blue(Color.YELLOW);

            perc_x = percent * 2;

        } else {
            //yellow
            r = 0xF1;// 241;
            g = 0xC4;// 196;
            b = 0x0F;// 15;

            e_r = 0xe7;// 231;
            e_g = 0x4d;// 77;
            e_b = 0x3c;// 60;
            perc_x = (percent - 0.5f) * 2;
        }

        // Channels are floored, so at percent 0.75 red is floor(241 + (231 - 241)*0.5) = 236.
        int endColor = Color.argb(0xff, //alpha (0xff)
                (int) Math.floor(r + ((e_r - r) * perc_x)), //r
                (int) Math.floor(g + ((e_g - g) * perc_x)), //g
                (int) Math.floor(b + ((e_b - b) * perc_x)) //b
        );

        return endColor;
    }

    public static float clamp(float value, int max) {
        // Truncates to int before comparing: 3.9 with max 10 returns 3, 0.4 or any negative value
        // returns 1, and 12 returns 10.
        if (((int) value) <= max)
            if (((int) value) <= 0)
                return 1;   // set to least value
            else
                return (int) value;

        return max;
    }

    public static String getUnit() {
        return "dB";
    }
}
