/*
 * Stores parsed air-quality data on a Forecast.Builder through the untyped Accessor interface.
 */
package forecastaccess;

import app.json.Accessor;

import com.dordatix.android.forecast.model.AirQualityData;
import com.dordatix.android.forecast.model.Forecast;

/** Setter of a forecast's air quality ("airqdatav2" of forecast.json.ForecastAdapter). */
public final class AirQualitySetter implements Accessor {
    public final int kind;

    public AirQualitySetter(int kind) {
        this.kind = kind;
    }

    /**
     * Target must be a Forecast.Builder and value AirQualityData or null, else the casts throw.
     */
    @Override
    public final void set(Object target, Object value) {
        ((Forecast.Builder) target).setAirQuality((AirQualityData) value);
    }
}
