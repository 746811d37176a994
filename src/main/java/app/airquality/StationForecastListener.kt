/*
 * Reacts to forecast refreshes for the presenter's station. refresh looks up the current station's
 * forecast and, if it carries air-quality data, posts an AirQualityPoster to the presenter's
 * handler; onForecast is ignored.
 */
package app.airquality

import app.forecast3.ForecastListener
import com.dordatix.android.forecast.model.Forecast

internal class StationForecastListener(private val presenter: StationForecastPresenter) : ForecastListener {

    override fun onForecast(forecast: Forecast) {
        // nothing to do
    }

    override fun refresh() {
        if (presenter.stationId != null) {
            val forecast = presenter.forecastsNotifier.getValue(presenter.stationId!!) as Forecast?
            if (forecast != null) {
                val airQuality = forecast.airQuality
                if (airQuality != null) {
                    presenter.handler.post(AirQualityPoster(presenter, airQuality))
                }
            }
        }
    }

}
