package app.chart2

import app.action.CompletionListener
import com.dordatix.android.forecast.model.Forecast
import com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel

/**
 * A [CompletionListener] that reloads the forecast of a home when the refresh did not succeed.
 */
internal class ForecastRefreshCallback(
    private val viewModel: ForecastViewModel,
    private val homeId: String,
) : CompletionListener {

    /**
     * Success needs no action. On failure, the forecast is reloaded by the device id stored in the
     * cached forecast, not by the home id.
     */
    override fun onComplete(success: Boolean) {
        // try again if forecasts are not refreshed
        if (!success) {
            // No cached entry gives null and skips the reload; an entry of another type makes the
            // cast throw.
            val forecast = viewModel.forecastsNotifier.getValue(homeId) as Forecast?
            if (forecast != null) {
                viewModel.loadForecast(forecast.deviceId)
            }
        }
    }
}
