/*
 * Converts weather readings between metric and imperial units with fixed float factors, and maps a
 * wind speed to a Beaufort number.
 */
package com.dordatix.utils.tools;

public final class UnitUtils {

    public static float celsiusToFahrenheit(float degree) {
        return (degree * 9 / 5) + 32;
    }

    public static float fahrenheitToCelsius(float degree) {
        // 0.5555556 is 5/9 as a float, so 212 gives about 100.
        return 0.5555556f * (degree - 32);
    }

    public static float hectoPascalToMmHg(float hpa) {
        // For example, 1013.25 hPa gives about 760 mmHg.
        return 0.7500617f * hpa;
    }

    public static float hectoPascalToInHg(float hpa) {
        return 0.02953f * hpa;
    }

    public static float mmToInches(float mm) {
        return mm / 25.4f;
    }

    public static float kmhToMs(float kmhSpeed) {
        return kmhSpeed / 3.6f;
    }

    public static float kmToMiles(float km) {
        return km / 1.609344f;
    }

    public static float kmhToKnots(float kmhSpeed) {
        // 0.54 is a rounded knots-per-km/h factor, so 100 km/h gives 54 knots.
        return 0.54f * kmhSpeed;
    }

    // Maps a wind speed in km/h onto the Beaufort scale thresholds.
    public static float kmhToBeaufort(float kmhWindStrength) {
        // The first bound that the speed falls below picks the number: 25 km/h passes the < 20
        // check and stops at < 29, giving 4, while 118 and above give 12.
        if (kmhWindStrength < 1) {
            return 0;
        }
        if (kmhWindStrength < 2) {
            return 1;
        }
        if (kmhWindStrength < 6) {
            return 1;
        }
        if (kmhWindStrength < 12) {
            return 2;
        }
        if (kmhWindStrength < 20) {
            return 3;
        }
        if (kmhWindStrength < 29) {
            return 4;
        }
        if (kmhWindStrength < 39) {
            return 5;
        }
        if (kmhWindStrength < 50) {
            return 6;
        }
        if (kmhWindStrength < 62) {
            return 7;
        }
        if (kmhWindStrength < 75) {
            return 8;
        }
        if (kmhWindStrength < 89) {
            return 9;
        }
        if (kmhWindStrength < 103) {
            return 10;
        }
        if (kmhWindStrength < 118) {
            return 11;
        }
        return 12;
    }

    public static float kmhToMph(float kmhSpeed) {
        // A speed ratio uses the same factor as a distance, so 160.9344 km/h gives 100 mph.
        return kmToMiles(kmhSpeed);
    }

    /** Millibars are hectopascals. */
    public static float mbarToMmHg(Float mbar) {
        // mbar is unboxed, so a null argument throws NullPointerException.
        return hectoPascalToMmHg(mbar);
    }

    public static float mbarToInHg(Float mbar) {
        return hectoPascalToInHg(mbar);
    }
}
