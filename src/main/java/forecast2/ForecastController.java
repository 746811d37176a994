/*
 * Contract for a forecast source: it requests forecasts by module or location, builds sky gradient
 * colours by id, and registers the time-zone and view-data listeners.
 */
package forecast2;

import app.ui.SkyColorUtils;

public interface ForecastController {
    void requestForecast(String moduleId);

    void requestLocation(String exceptionModuleId);

    SkyColorUtils.SkyGradientColor createRequest(String skyId);

    void setTimeZoneListener(TimeZoneForecastListener listener);

    void setForecastListener(ForecastViewDataListener listener);


}
