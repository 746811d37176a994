/*
 * Converts a millibar reading to the chosen pressure unit and supplies its label. MBAR passes the
 * value through, INHG multiplies by 0.02953 and MMHG multiplies by 0.7500617. The class shares its
 * simple name with app.graph.units.PressureUnit, so that enum is written fully qualified
 * throughout.
 */
package app.units;

import android.content.Context;

import com.dordatix.dordatix.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public final class PressureUnit extends UnitConverter {

    public final app.graph.units.PressureUnit pressureUnit;

    public PressureUnit(Context context, app.graph.units.PressureUnit pressureUnit) {
        super(context);

        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        this.pressureUnit = pressureUnit;

        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setGroupingUsed(false);
        numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        switch (pressureUnit) {
            default:
            case MBAR:
                numberFormat.setMaximumFractionDigits(0);
                break;

            case INHG:
            numberFormat.setMaximumFractionDigits(2);
                break;

            case MMHG:
                numberFormat.setMaximumFractionDigits(1);
                break;
        }
    }

    @Override
    public float convert (Float in) {
        // A null reading becomes 0, which cannot be told apart from a real zero reading.
        if (null == in) {
            return 0;
        }

        switch (pressureUnit) {
            case MBAR:
                return in;

            case INHG:
                // Example: 1013.25 mbar times 0.02953 gives about 29.92 inHg.
                return in.floatValue() * 0.02953f;

            case MMHG:
                // Example: 1013.25 mbar times 0.7500617 gives about 760.0 mmHg.
                return in.floatValue() * 0.7500617f;
        }
        return in;
    }

    @Override
    public String getLabel() {
        switch (pressureUnit) {
            case MBAR:
                return context.getString(R.string.GRP_UNIT_MBAR);

            default :
            case INHG:
                return context.getString(R.string.GRP_UNIT_INHG);

            case MMHG:
                return context.getString(R.string.GRP_UNIT_MMHG);
        }
    }
}
