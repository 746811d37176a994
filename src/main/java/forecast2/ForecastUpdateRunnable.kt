/*
 * Delivers a finished forecast on the handler's thread by copying the builder's fields into a new
 * ForecastData and passing it, with the time zone, to the presenter's view listener if one is
 * attached when it runs.
 */
package forecast2

import java.util.TimeZone

internal class ForecastUpdateRunnable(
    val presenter: ForecastPresenter,
    val timeZone: TimeZone,
    val forecastData: ForecastData.Builder
) : Runnable {
  override fun run() {
    val viewListener = presenter.viewListener
    if (viewListener != null) {
      viewListener.onForecastReady(
          timeZone,
          ForecastData(
              forecastData.time,
              forecastData.unitSystem,
              forecastData.graphs,
              forecastData.points,
              forecastData.maxTemperatures,
              forecastData.minTemperatures
          )
      )
    }
  }
}
