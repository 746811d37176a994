/*
 * Labels values with a literal percent sign rather than a resource string, and leaves values
 * unconverted.
 */
package app.units;

import android.content.Context;

public final class PercentSymbolUnit extends UnitConverter {

    public PercentSymbolUnit (Context context) {
        super(context);
    }

    public String getLabel() {
        return "%";
    }

}
