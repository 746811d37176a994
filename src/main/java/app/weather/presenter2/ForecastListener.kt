/*
 * Ignores forecast payloads and, on refresh, posts a recomputation of the presenter's module state
 * to its handler.
 */
package app.weather.presenter2

import com.dordatix.android.forecast.model.Forecast

class ForecastListener(val presenter: WeatherModulePresenter) : app.forecast3.ForecastListener {

    override fun onForecast(forecasts: Forecast) {
    }

    override fun refresh() {
        presenter.handler.post { WeatherModulePresenter.refreshModuleState(presenter) }
    }
}
