/*
 * Passes a ready forecast's time zone and then its data to the wrapped ForecastView.
 */
package forecast2

import com.dordatix.dordatix.forecast.ForecastView
import java.util.TimeZone

internal class ForecastViewDataListener(val view: ForecastView): TimeZoneForecastListener {
    override fun onForecastReady(timeZone: TimeZone, forecastData: ForecastData) {
        ForecastView.applyTimeZone(view, timeZone)
        ForecastView.applyForecast(view, forecastData)
    }
}
