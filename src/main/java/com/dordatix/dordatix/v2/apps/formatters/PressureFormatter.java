/*
 * Formats pressure as mbar, mmHg or inHg text with a fixed number of decimals per unit, supplies
 * matching unit labels and maps a DataTrend to a Tendency arrow. The mmHg and inHg values come
 * from UnitUtils conversions, while mbar values are shown unconverted. format reconfigures the
 * shared NumberFormat before every use, so one call's decimal count never carries into the next.
 */
package com.dordatix.dordatix.v2.apps.formatters;

import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataTrend;
import com.dordatix.utils.tools.UnitUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class PressureFormatter {

    private NumberFormat numberFormat;

    public PressureFormatter() {
        // Grouping is off, so 1013 prints without a thousands separator; the decimal settings made
        // here are overwritten by each format call.
        numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setGroupingUsed(false);
        numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    }

    public static String getUnitLabel(PressureUnit unit) {
        // A null unit falls back to the mbar label, as does any unit not listed.
        if(unit == null) return "mbar";

        String result;
        switch (unit)
        {
            case InHg:
                result = "inHg";
                break;
            case MmHg:
                result = "mmHg";
                break;
            default:
                result = "mbar";
                break;
        }

        return result;
    }

    public static float convertUnit(Float value, PressureUnit unit) {
        // Only MmHg and InHg convert; any other unit returns the value unchanged, and a null value
        // gives 0.
        if(value == null) return 0;

        switch (unit)
        {
            case MmHg: return UnitUtils.mbarToMmHg(value);
            case InHg: return UnitUtils.mbarToInHg(value);
            default: break;
        }

        return value;
    }

    public final String format(Float pressure, PressureUnit unit) {
        if(pressure == null) return "--";

        // Decimals per unit: mmHg one, inHg two, all others none; for example, 1013.25 in the
        // default unit prints as 1013.
        switch (unit)
        {
            case MmHg:
                numberFormat.setMaximumFractionDigits(1);
                break;
            case InHg:
                numberFormat.setMaximumFractionDigits(2);
                break;
            default:
                numberFormat.setMaximumFractionDigits(0);
                break;
        }

        // Fixed decimals per unit, whatever unit the previous call used.
        numberFormat.setMinimumFractionDigits(numberFormat.getMaximumFractionDigits());
        return numberFormat.format(convertUnit(pressure, unit));
    }

    public static Tendency toTendency(DataTrend trend){
        // Stable, Up and Down map one-to-one; null or any other trend gives NONE, which carries
        // resource 0.
        if(trend == null) return Tendency.NONE;

        switch (trend){
            case Stable: return Tendency.STABLE;
            case Up: return Tendency.UP;
            case Down: return Tendency.DOWN;
            default: break;
        }

        return Tendency.NONE;
    }
}
