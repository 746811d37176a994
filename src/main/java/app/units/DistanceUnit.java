/*
 * Formats a millimetre value for display in the chosen unit system. convert keeps millimetres for
 * Metric and divides by 25.4 to get inches for Imperial. formatValue renders the result with US
 * separators, at one decimal for Metric or three for Imperial.
 */
package app.units;

import android.content.Context;

import com.dordatix.dordatix.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import app.graph.units.UnitSystem;

public final class DistanceUnit extends UnitConverter {

    public final NumberFormat numberFormat;
    public final UnitSystem unitSystem;

    public DistanceUnit(Context c, UnitSystem unit) {
        super (c);
        this.numberFormat = NumberFormat.getNumberInstance(Locale.US);
        this.unitSystem = unit;

        this.numberFormat.setMinimumIntegerDigits(1);
        this.numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);

        // Inches get three fixed decimals: 10 mm becomes 0.3937… and formats as "0.394", while
        // Metric shows 10 mm as "10.0".
        if (this.unitSystem == UnitSystem.Imperial) {
            this.numberFormat.setMaximumFractionDigits(3);
            this.numberFormat.setMinimumFractionDigits(3);

        } else {
            this.numberFormat.setMaximumFractionDigits(1);
            this.numberFormat.setMinimumFractionDigits(1);
        }
    }

    @Override
    public String getLabel() {
        switch (unitSystem) {
            default :
            case Metric:
                return context.getString(R.string.GRP_UNIT_MM);

            case Imperial:
                return context.getString(R.string.GRP_UNIT_IN);
        }
    }

    @Override
    public float convert (Float in) {
        // A null reading converts to 0, but formatValue catches null first and shows "--" instead.
        if (null == in) {
            return 0;
        }

        switch (unitSystem) {
            case Imperial:
                return in.floatValue() / 25.4f;

            default:
            case Metric:
                return in;
        }
    }

    public String formatValue (Float input) {
        if (null == input) {
            return "--";
        }

        float   output;

        output  = convert (input);
        return numberFormat.format(output);
    }
}
