/*
 * Reads a pollutant's value for the JSON writer by casting the target to Pollutant and returning
 * getValue.
 */
package accessors;

import app.json.FieldGetter;

import com.dordatix.android.forecast.model.Pollutant;

/** Getter of a pollutant's index (forecast.json.PollutantAdapter). */
public final class AqiGetter implements FieldGetter {
    public final int kind;

    public AqiGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        // A target that is not a Pollutant throws ClassCastException.
        return ((Pollutant) target).getValue();
    }
}
