/*
 * Formats wind speeds in the user's chosen unit and supplies matching unit labels. format converts
 * the value through the UnitUtils kmh conversions and prints whole numbers for every unit except
 * m/s, which keeps one decimal. sectorCount and sectorAngle split the compass into 16 sectors.
 */
package com.dordatix.dordatix.v2.apps.formatters;

import com.dordatix.base.model.user.WindUnit;
import com.dordatix.utils.tools.UnitUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class WindFormatter {

    /**
     * A boxed Float; dividing 360 by it unboxes the value, giving a sectorAngle of 22.5.
     */
    public static final Float sectorCount = 16f;
    public static final float sectorAngle = 360 / sectorCount;
    private NumberFormat numberFormat;

    public WindFormatter() {
        numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    }

    public static String getUnitLabel(WindUnit unit) {
        String result;

        // Any unit not listed here gets the km/h label.
        switch (unit) {
            case MS:
                result = "m/s";
                break;
            case MpH:
                result = "mph";
                break;
            case Beaufort:
                result = "Bft";
                break;
            case Knot:
                result = "kt";
                break;
            default:
                result = "km/h";
                break;
        }

        return result;
    }

    public final String format(Number velocity, WindUnit unit) {
        if (velocity == null) return "--";

        float speed;

        // Resets to zero decimals first, so an earlier m/s call does not leave one decimal for
        // other units.
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        switch (unit) {
            case MS:
                speed = UnitUtils.kmhToMs(velocity.floatValue());
                numberFormat.setMaximumFractionDigits(1);
                numberFormat.setMinimumFractionDigits(1);
                break;
            case MpH:
                speed = UnitUtils.kmhToMph(velocity.floatValue());
                break;
            case Beaufort:
                // Beaufort shares the zero-decimal setting, so any fractional part from the
                // conversion is rounded HALF_EVEN.
                speed = UnitUtils.kmhToBeaufort(velocity.floatValue());
                break;
            case Knot:
                speed = UnitUtils.kmhToKnots(velocity.floatValue());
                break;
            default:
                // Unlisted units pass the raw value through unconverted.
                speed = velocity.floatValue();
                break;
        }

        return numberFormat.format(speed);
    }
}
