/*
 * Listener that receives a finished forecast together with a time zone.
 */
package forecast2;

import java.util.TimeZone;

public interface TimeZoneForecastListener {
    void onForecastReady(TimeZone timeZone,ForecastData forecastData);
}
