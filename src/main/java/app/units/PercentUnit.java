/*
 * Labels values with the GRP_UNIT_PERCENT resource string, read through the stored context, and
 * leaves values unconverted.
 */
package app.units;

import android.content.Context;

import com.dordatix.dordatix.R;

public final class PercentUnit extends UnitConverter {
    public PercentUnit(Context context) {
        super(context);
    }

    @Override
    public String getLabel() {
        return context.getString(R.string.GRP_UNIT_PERCENT);
    }
}
