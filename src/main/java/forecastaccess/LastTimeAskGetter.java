package forecastaccess;

import app.json.FieldGetter;

import com.dordatix.android.forecast.model.Forecast;

/**
 * Getter of the time a forecast was asked for ("last_time_ask", kept as its timestamp;
 * forecast.json.ForecastAdapter).
 */
public final class LastTimeAskGetter implements FieldGetter {
    public final int kind;

    public LastTimeAskGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        return ((Forecast) target).getTimestamp();
    }
}
