/*
 * Static float conversions from Celsius and from km/h wind speed to other units and to a Beaufort
 * force number.
 */
package com.dordatix.library.utils;

public class UnitConverter {

    public static float celsiusToFahrenheit(float celsius) {
        // 20 °C gives 9*20/5+32 = 68.
        return 9 * celsius / 5 + 32;
    }

    public static float kmhToMs(float kmh) {
        // 1 m/s is 3.6 km/h, so 36 km/h gives 10 m/s.
        return kmh / 3.6f;
    }

    public static float kmhToMph(float kmh) {
        return kmh / 1.609344f;
    }

    public static float kmhToKnots(float kmh) {
        // Approximate factor: 100 km/h gives 54 knots.
        return kmh * 0.54f;
    }

    /**
     * Each branch tests an exclusive upper bound, in rising order, so the first bound above the
     * speed decides: 25 km/h fails <20, passes <29 and gives 4; 118 and above gives 12.
     */
    public static float toBeaufortScale(float kmh) {

        if (kmh < 1) {
            return 0;
        } else if (kmh < 2) {
            return 1;
        } else if (kmh < 6) {
            // The 1–2 and 2–6 bands both give force 1.
            return 1;
        } else if (kmh < 12) {
            return 2;
        } else if (kmh < 20) {
            return 3;
        } else if (kmh < 29) {
            return 4;
        } else if (kmh < 39) {
            return 5;
        } else if (kmh < 50) {
            return 6;
        } else if (kmh < 62) {
            return 7;
        } else if (kmh < 75) {
            return 8;
        } else if (kmh < 89) {
            return 9;
        } else if (kmh < 103) {
            return 10;
        } else if (kmh < 118) {
            return 11;
        } else {
            return 12;
        }

    }

}
