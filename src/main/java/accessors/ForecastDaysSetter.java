/*
 * Stores parsed days on a forecast being built, casting the target to Forecast.Builder and the
 * value to a raw ImmutableList.
 */
package accessors;

import app.json.Accessor;

import com.dordatix.android.forecast.model.Forecast;
import com.google.common.collect.ImmutableList;

/** Setter of a forecast's days ("forecastDays" of forecast.json.ForecastAdapter). */
public final class ForecastDaysSetter implements Accessor {
    public final int kind;

    public ForecastDaysSetter(int kind) {
        this.kind = kind;
    }

    /**
     * The raw cast leaves element types unchecked; a value that is not an ImmutableList throws
     * ClassCastException.
     */
    @Override
    public final void set(Object target, Object value) {
        ((Forecast.Builder) target).setDays((ImmutableList) value);
    }
}
