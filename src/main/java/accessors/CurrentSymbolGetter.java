/*
 * Reads a forecast's current weather symbol for the JSON writer, casting the target to Forecast
 * and returning getWeatherSymbol.
 */
package accessors;

import app.json.FieldGetter;

import com.dordatix.android.forecast.model.Forecast;

/** Getter of a forecast's current weather symbol (forecast.json.ForecastAdapter). */
public final class CurrentSymbolGetter implements FieldGetter {
    public final int kind;

    public CurrentSymbolGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        // A target that is not a Forecast throws ClassCastException.
        return ((Forecast) target).getWeatherSymbol();
    }
}
