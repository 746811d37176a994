/*
 * Formats temperatures as one-decimal text or as whole degrees with a degree sign, converting to
 * Fahrenheit for Imperial. It also supplies unit symbols, labels and the Tendency for a DataTrend.
 * formatWithUnit switches the shared NumberFormat to zero decimals and restores one decimal before
 * returning, and format depends on this because it never sets decimals itself.
 */
package com.dordatix.dordatix.v2.apps.formatters;

import com.dordatix.base.model.user.Unit;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataTrend;
import com.dordatix.utils.tools.UnitUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class TemperatureFormatter {

    private NumberFormat numberFormat;

    public TemperatureFormatter() {
        numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    }

    public static Tendency toTendency(DataTrend trend){
        if(trend == null) return Tendency.NONE;

        switch (trend){
            case Stable: return Tendency.STABLE;
            case Up: return Tendency.UP;
            case Down: return Tendency.DOWN;
            default: break;
        }

        return Tendency.NONE;
    }

    public final String format(Float temperature, Unit unit) {
        if(temperature == null) return "--";

        float tempFloat = convertUnit(temperature, unit);

        // Rounds half up to a tenth before formatting, so the NumberFormat's HALF_EVEN never
        // decides the tenths digit; for example, 21.25 becomes 21.3 here rather than 21.2.
        tempFloat = (float) (Math.round(tempFloat * 10.0) / 10.0);

        String result = numberFormat.format(tempFloat);

        return result;
    }

    public static float convertUnit(Float value, Unit unit) {
        // A null value converts to 0; only Imperial converts.
        if(value == null) return 0;

        switch (unit)
        {
            case Imperial:
                return UnitUtils.celsiusToFahrenheit(value);
            default: break;
        }

        return value;
    }

    // no mini decimal
    public final String formatWithUnit(Float temperature, Unit unit) {

        if(temperature == null) return "--";

        // Whole degrees here, so 21.6 gives "22°"; the one-decimal setting is restored afterwards
        // so later format calls keep their tenths.
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);
        String msg = numberFormat.format(convertUnit(temperature, unit)) + getUnitSymbol(unit);
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);
        return msg;
    }


    public static String getUnitSymbol(Unit unit)
    {
        // Both branches yield the bare degree sign, so the symbol is the same for every unit;
        // getUnitLabel supplies the C or F letter.
        String result = "°" ;

        switch (unit) {
            case Imperial:
                result = "°" ;
                break;
            default: break;
        }

        return result;
    }


    public static String getUnitLabel(Unit unit)
    {
        // Defaults to the Celsius label; only Imperial gives °F.
        String result = "°C" ;

        switch (unit) {
            case Imperial:
                result = "°F" ;
                break;
            default: break;
        }

        return result;
    }

}
