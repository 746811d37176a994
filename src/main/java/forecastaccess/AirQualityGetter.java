/*
 * Reads a forecast's air-quality data through the untyped FieldGetter interface.
 */
package forecastaccess;

import app.json.FieldGetter;

import com.dordatix.android.forecast.model.Forecast;

/** Getter of a forecast's air quality (forecast.json.ForecastAdapter). */
public final class AirQualityGetter implements FieldGetter {
    public final int kind;

    public AirQualityGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        // A target that is not a Forecast throws ClassCastException here.
        return ((Forecast) target).getAirQuality();
    }
}
