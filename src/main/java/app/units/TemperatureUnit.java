/*
 * Converts a Celsius reading to the chosen unit system and formats it with one fixed decimal and
 * US separators. Metric passes the value through, and Imperial applies the Fahrenheit formula. The
 * label follows the same choice, and formatValue returns "--" for a missing reading.
 */
package app.units;

import android.content.Context;

import com.dordatix.dordatix.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import app.graph.units.UnitSystem;

public final class TemperatureUnit extends app.units.UnitConverter {
    public final NumberFormat numberFormat;

    public final UnitSystem unitSystem;

    public TemperatureUnit (Context c, UnitSystem unit) {
        super(c);
        this.numberFormat = NumberFormat.getNumberInstance(Locale.US);
        this.unitSystem = unit;

        this.numberFormat.setMaximumFractionDigits(1);
        this.numberFormat.setMinimumFractionDigits(1);
        this.numberFormat.setMinimumIntegerDigits(1);
        this.numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    }

    public String getLabel() {
        switch (unitSystem) {
            default :
            case Metric :
                return context.getString(R.string.GRP_UNIT_C);

            case Imperial :
                return context.getString(R.string.GRP_UNIT_F);
        }
    }

    @Override
    public float convert(Float input) {

        if (null == input) {
            return 0;
        }

        switch (unitSystem) {
            case Imperial:
                // Example: 21.5 °C gives 21.5 * 9 / 5 + 32 = 70.7 °F. The arithmetic is done in
                // float because the Float is unboxed first.
                return input.floatValue() * 9 / 5 + 32;

            default:
            case Metric:
                return input;
        }
    }

    public String formatValue(Float input) {
        if (null == input) {
            return "--";
        }

        NumberFormat numberFormat;
        float        output;
        String       str;

        // Resets the shared format instance to exactly one decimal before formatting, whatever
        // digits it was left with.
        numberFormat              = this.numberFormat;
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMaximumFractionDigits(1);
        output                    = this.convert(input);
        str                       = numberFormat.format(output);

        return str;
    }

}
