/*
 * Stores a parsed category on a pollutant being built, casting the target to its builder and the
 * value to AirQualityLevel.
 */
package accessors;

import app.json.Accessor;

import com.dordatix.android.forecast.model.AirQualityLevel;
import com.dordatix.android.forecast.model.Pollutant;

/** Setter of a pollutant's category ("category" of forecast.json.PollutantAdapter). */
public final class CategorySetter implements Accessor {
    public final int kind;

    public CategorySetter(int kind) {
        this.kind = kind;
    }

    /**
     * Either cast throws ClassCastException if the adapter hands over another type.
     */
    @Override
    public final void set(Object target, Object value) {
        ((Pollutant.PollutantBuilder) target).setAirQualityLevel((AirQualityLevel) value);
    }
}
