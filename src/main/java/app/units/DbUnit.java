/*
 * Supplies the GRP_UNIT_DB label from resources, keeping the base converter's pass-through value
 * conversion.
 */
package app.units;

import android.content.Context;

import com.dordatix.dordatix.R;

public final class DbUnit extends UnitConverter {

    public DbUnit (Context c) {
        super(c);
    }

    @Override
    public String getLabel () {
        return context.getString(R.string.GRP_UNIT_DB);
    }
}
