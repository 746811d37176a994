/*
 * Abstract contract for a forecast tied to a station id. Instances come from builder(), whose
 * Builder implementation is AutoValue_PreviewForecast.Builder.
 */
package com.dordatix.dordatix.netflux.models.preview;

import com.dordatix.legacy.base.weatherstation.api.models.Forecast;

public abstract class PreviewForecast {

    public static PreviewForecast.Builder builder() {
        return new AutoValue_PreviewForecast.Builder();
    }

    public abstract String getForecastStationId();
    public abstract Forecast getForecast();


    public abstract static class Builder {
        public abstract Builder setForecastStationId(String forecastStationId);
        public abstract Builder setForecast(Forecast forecast);
        /**
         * Builds with whatever values were set. Unset ones are null.
         */
        public abstract PreviewForecast build();
    }
}
