/*
 * Writes a parsed value into a pollutant builder's index by casting both the target and the value.
 */
package numberaccess;

import app.json.Accessor;

import com.dordatix.android.forecast.model.Pollutant;

/** Setter of a pollutant's index ("aqi" of forecast.json.PollutantAdapter). */
public final class AqiSetter implements Accessor {
    public final int kind;

    public AqiSetter(int kind) {
        this.kind = kind;
    }

    /**
     * A target that is not a PollutantBuilder, or a value that is not an Integer, makes a cast
     * throw ClassCastException.
     */
    @Override
    public final void set(Object target, Object value) {
        ((Pollutant.PollutantBuilder) target).setValue((Integer) value);
    }
}
