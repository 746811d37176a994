/*
 * Contract for requesting a forecast, with the result delivered through a callback.
 */
package weather.forecast;

import app.api.callback.ResultCallback;
import app.melrelix.ZonesHolder;
import com.dordatix.android.forecast.model.Forecast;

import java.util.List;

public interface ForecastApi {

    /**
     * moduleId may be null to leave it out, and graph types are sent as their keys.
     */
    void getForecast(String deviceId, String moduleId, Boolean askAirQuality, List<GraphType> graphTypes, ResultCallback<ZonesHolder<Forecast>> resultCallback);
}
