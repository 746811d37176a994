/*
 * Formats rain amounts as a value and unit-label pair. Imperial values go through
 * UnitUtils.mmToInches and get three decimals, while other units keep one decimal and the mm
 * label. The amount label and the per-hour rate label come from the same unit switch.
 */
package com.dordatix.dordatix.v2.apps.formatters;

import android.util.Pair;

import com.dordatix.base.model.user.Unit;
import com.dordatix.utils.tools.UnitUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class RainFormatter {

    private NumberFormat numberFormat;

    public RainFormatter() {
        numberFormat = NumberFormat.getNumberInstance(Locale.US);
        // Grouping is off, so large totals such as 1234.5 stay free of separators; formatRain
        // resets the decimal counts set here for each unit.
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    }

    public static String getUnitLabel(Unit unit)
    {
        String result = "mm";

        // A null unit keeps the millimetre label; only Imperial switches to inches.
        if(unit == null) return result;

        switch (unit)
        {
            case Imperial: result = "in"; break;
        }

        return result;
    }

    public static String getRateUnitLabel(Unit unit)
    {
        // Builds the rate label from the amount label, giving mm/h or in/h.
        return getUnitLabel(unit) + "/h";
    }

    public final Pair<String, String> formatRain(Float rain, Unit unit) {
        // A missing amount yields "--" for both the value and the unit.
        if(rain == null) return new Pair<String, String>("--", "--");

        switch (unit)
        {
            case Imperial:
                // Both branches set the minimum and maximum decimals together, so the previous
                // call's unit never leaves its decimal count behind.
                numberFormat.setMaximumFractionDigits(3);
                numberFormat.setMinimumFractionDigits(3);
                break;
            default:
                numberFormat.setMaximumFractionDigits(1);
                numberFormat.setMinimumFractionDigits(1);
                break;
        }

        String value = numberFormat.format(convertUnit(rain, unit));
        String _unit = getUnitLabel(unit);

        return new Pair<>(value, _unit);
    }

    public static float convertUnit(Float value, Unit unit)
    {
        // A null amount converts to 0; only Imperial converts, and any other unit returns the
        // value unchanged.
        if(value == null) return 0;

        switch (unit)
        {
            case Imperial:
                return UnitUtils.mmToInches(value);
        }

        return value;
    }
}
