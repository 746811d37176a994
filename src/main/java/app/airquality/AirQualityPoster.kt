/*
 * Delivers one air-quality result to the presenter's view, read when run, then clears loading;
 * with no view attached it does nothing.
 */
package app.airquality

import com.dordatix.android.forecast.model.AirQualityData

internal class AirQualityPoster(
        private val presenter: StationForecastPresenter,
        private val airQualityData: AirQualityData
) : Runnable {
    override fun run() {
        if (presenter.view != null) {
            presenter.view!!.onAirQualityData(airQualityData)
            presenter.view!!.setLoading(false)
        }
    }

}
