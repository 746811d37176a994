/*
 * Converter with an empty label and the base class's pass-through value conversion.
 */
package app.units;

import android.content.Context;

public final class NoUnit extends UnitConverter {
    public NoUnit(Context context) {
        super(context);
    }

    @Override
    public String getLabel() {
        return "";
    }
}
