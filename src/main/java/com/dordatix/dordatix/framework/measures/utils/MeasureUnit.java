/*
 * Static helpers that WSMesureUnit inherits: a lookup that maps a dataType and a time_day_night
 * value to a level of 0, 1 or 2, and a conversion of a km/h wind speed into a chosen WindUnit
 * through UnitConverter.
 */
package com.dordatix.dordatix.framework.measures.utils;

import com.dordatix.base.model.user.WindUnit;
import com.dordatix.library.utils.UnitConverter;

public abstract class MeasureUnit {

    /**
     * For example, dataType 2 gives 2 for time_day_night 1, gives 1 for 2, and gives 0 otherwise.
     * dataType 0 gives 1 whatever the second value is, and any unlisted dataType gives 0.
     */
    public static int getMeasureLevel(int dataType, int time_day_night) {
        int level = 0;

        switch (dataType) {
            case 0:
                level = 1;
                break;
            case 2:
                if (time_day_night == 1) {
                    level = 2;
                } else if (time_day_night == 2) {
                    level = 1;
                } else {
                    level = 0;
                }
                break;
            case 18:
            case 113:
            case 114:
                if (time_day_night == 2) {
                    level = 1;
                } else {
                    level = 0;
                }
                break;
            case 22:
            case 81:
            case 82:
            case 83:
                if (time_day_night == 1) {
                    level = 2;
                } else {
                    level = 1;
                }
                break;
            default:
                level = 0;
                break;
        }

        return level;
    }

    /**
     * The input is in km/h. KpH, and any unit without a case, return it unchanged, and Beaufort
     * returns UnitConverter's scale value. A null unit throws NullPointerException at the switch.
     */
    public static float convertWindSpeed(float windSpeed, WindUnit windUnit) {
        float value = windSpeed;

        new StringBuilder("type:").append(windUnit).append(" value:").append(windSpeed);

        switch (windUnit) {
            case KpH:
                break;
            case MpH:
                value = UnitConverter.kmhToMph(windSpeed);
                break;
            case Knot:
                value = UnitConverter.kmhToKnots(windSpeed);
                break;
            case MS:
                value = UnitConverter.kmhToMs(windSpeed);
                break;
            case Beaufort:
                value = UnitConverter.toBeaufortScale(windSpeed);
                break;
        }

        return value;
    }

}
