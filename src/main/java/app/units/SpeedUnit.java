/*
 * Converts a speed given in km/h into the chosen unit and formats it for display. Knots, miles per
 * hour and m/s are scaled by fixed factors, Beaufort is delegated to SpeedConverter.toBeaufort,
 * and KMH passes through. formatValue renders the result with US separators, using one fixed
 * decimal for m/s and whole numbers for every other unit.
 */
package app.units;

import android.content.Context;

import com.dordatix.dordatix.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import app.convert.SpeedConverter;

public final class SpeedUnit extends UnitConverter {
    public final NumberFormat              numberFormat;
    public final app.graph.units.SpeedUnit speedUnit;

    public SpeedUnit(Context context, app.graph.units.SpeedUnit unit) {
        super (context);
        this.numberFormat = NumberFormat.getNumberInstance(Locale.US);
        this.speedUnit    = unit;

        this.numberFormat.setMinimumIntegerDigits(1);
        this.numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);

        // Only m/s keeps a decimal: 10 km/h is 2.777… m/s and shows as "2.8", while 10 km/h in mph
        // is 6.21… and shows as "6".
        if (unit == app.graph.units.SpeedUnit.MS) {
            this.numberFormat.setMaximumFractionDigits(1);
            this.numberFormat.setMinimumFractionDigits(1);

        } else {
            this.numberFormat.setMaximumFractionDigits(0);
            this.numberFormat.setMinimumFractionDigits(0);
        }
    }

    public String getLabel() {
        switch (speedUnit) {
            case KT:
                return context.getString(R.string.GRP_UNIT_KT);

            case BFT:
                return context.getString(R.string.GRP_UNIT_BFT);

            case MS:
                return context.getString(R.string.GRP_UNIT_MS);

            case MPH:
                return context.getString(R.string.GRP_UNIT_MPH);

            default:
            case KMH:
                return context.getString(R.string.GRP_UNIT_KMH);
        }
    }

    @Override
    public float convert(Float input) {
        if (null == input) {
            return 0;
        }

        switch (speedUnit) {
            case KMH:
                return input;

            case KT:
                // Example: 100 km/h times 0.54 gives 54 knots.
                return input.floatValue() * 0.54f;

            case MPH:
                return input.floatValue() / 1.609344f;

            case BFT:
                return SpeedConverter.toBeaufort(input);

            case MS:
                // Dividing by 3.6 turns km/h into m/s; for example, 36 km/h gives 10 m/s.
                return input.floatValue() / 3.6f;
        }
        return input;
    }

    public String formatValue(Float input) {
        // A null reading shows "--"; convert alone would return 0, which looks like a real zero.
        if (null == input) {
            return "--";
        }

        float output;

        output = this.convert(input);
        return numberFormat.format(output);
    }
}
