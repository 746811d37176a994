/*
 * Abstract contract for the preview data. builder() is the only way shown here to get an empty
 * Builder, and toBuilder() gives one already filled from an existing instance.
 */
package com.dordatix.dordatix.netflux.models.preview;

import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;

/**
 * 预览页面的busy数据模型
 */
public abstract class PreviewData {

    public static PreviewData.Builder builder() {
        return new AutoValue_PreviewData.Builder();
    }

    public abstract WeatherStationMain getWeatherStationPreview();
    public abstract PreviewForecast getForecastPreview();
    public abstract User getUserPreview();

    /**
     * Returns a Builder already holding this instance's three values. Changing it leaves this
     * instance unchanged.
     */
    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder setWeatherStationPreview(WeatherStationMain weatherStationPreview);
        public abstract Builder setForecastPreview(PreviewForecast forecastPreview);
        public abstract Builder setUserPreview(User user);
        public abstract PreviewData build();
    }

}
