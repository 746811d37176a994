/*
 * Labels values with the GRP_UNIT_PPM resource string and passes values through unconverted.
 */
package app.units;

import android.content.Context;

import com.dordatix.dordatix.R;

public final class PpmUnit extends UnitConverter {

    public PpmUnit(Context context) {
        super(context);
    }

    @Override
    public String getLabel() {
        return context.getString(R.string.GRP_UNIT_PPM);
    }
}
