/*
 * Reads a forecast's days for the JSON writer by casting the target to Forecast and returning
 * getDays.
 */
package accessors;

import app.json.FieldGetter;

import com.dordatix.android.forecast.model.Forecast;

/** Getter of a forecast's days (forecast.json.ForecastAdapter). */
public final class ForecastDaysGetter implements FieldGetter {
    public final int kind;

    public ForecastDaysGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        // Non-Forecast targets throw ClassCastException.
        return ((Forecast) target).getDays();
    }
}
