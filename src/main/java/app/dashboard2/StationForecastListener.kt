package app.dashboard2

import app.forecast3.ForecastListener
import app.listeners.KeyValueListener
import com.dordatix.android.forecast.model.Forecast

/**
 * Reloads the dashboard forecast when notified of a change.
 */
class StationForecastListener(private val owner: DashboardPresenter) : ForecastListener, KeyValueListener {
    override fun refresh() {
             DashboardPresenter.loadForecast(owner)
    }

    /**
     * Individual forecast deliveries are ignored. Reloading happens only in onForecastsChanged.
     */
    override fun onForecast(forecasts: Forecast) {
    }
}
