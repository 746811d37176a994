package accessors;

import app.json.Accessor;

import com.dordatix.android.forecast.model.Forecast;

/**
 * Setter of a forecast's current weather symbol ("current_symbol" of
 * forecast.json.ForecastAdapter).
 */
public final class CurrentSymbolSetter implements Accessor {
    public final int kind;

    public CurrentSymbolSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        ((Forecast.Builder) target).setWeatherSymbol((String) value);
    }
}
