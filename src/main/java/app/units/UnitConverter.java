/*
 * Base for unit converters. Subclasses supply a label, and convert by default passes values
 * through, mapping null to 0.
 */
package app.units;

import android.content.Context;

public abstract class UnitConverter {
    public final Context context;

    public UnitConverter (final Context c) {
        context = c;
    }

    public abstract String getLabel ();

    public float convert (Float f) {
        if (null == f) {
            return 0;
        }
        return f.floatValue();
    }

}
