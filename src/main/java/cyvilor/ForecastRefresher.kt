/*
 * Runnable posted to a handler. It either closes the cyvilor activity or passes the selected
 * station's forecast symbol to the outdoor measure view and then refreshes the module state.
 */
package cyvilor

import com.dordatix.android.forecast.model.Forecast
import com.dordatix.logger.Logger
import outdoor.OutdoorMeasurePresenter as WeatherStationPresenter

/**
 * Id 0 closes the cyvilor activity. Any other id reports the selected station's forecast
 * symbol to a WeatherStationPresenter view.
 */
class ForecastRefresher(

    val target: Any,

    val id: Int

) : Runnable {

    override fun run() {

        when (id) {

            0 -> with(target as CyvilorPresenter) {

                view?.let { (it as CyvilorActivityModule).activity.finish() }

            }

            else -> with(target as WeatherStationPresenter) {

                currentStationId?.let { stationId ->

                    val errorMessage = (forecastsNotifier.getValue(stationId) as Forecast?)?.weatherSymbol

                    // A present symbol goes to onError and then onClear. A missing forecast or
                    // symbol is only logged, and only the debug line includes the station id.
                    errorMessage?.let {

                        currentView?.onError(it)

                        currentView?.onClear()

                    }

                    errorMessage ?: run {

                        Logger.error("Failed to retrieve forecast for station.")

                        Logger.debug("Failed to retrieve forecast for station $stationId.")

                    }

                } ?: run {

                    Logger.error("No selected station id.")

                }

                // Runs whether or not a station or a forecast was found.
                refreshModuleState()

            }

        }

    }

}
