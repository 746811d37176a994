/*
 * Follows at most one station for one view. showWarning switches stations: the old id goes to
 * showError, which clears it and calls addMapListener, and then the listener is registered under
 * the new id. Refreshes reach the view as AirQualityPoster posts on handler.
 */
package app.airquality

import android.os.Handler
import app.forecast3.ForecastEventHandler

class StationForecastPresenter(internal val forecastsNotifier: ForecastEventHandler) :
        AirQualityListener {

    /**
     * Handler() uses the constructing thread's Looper, so posted results run on that thread.
     */
    internal val handler = Handler()
    private val forecastListener: StationForecastListener = StationForecastListener(
            this)

    internal var view: AirQualityDataCallback? = null
    internal var stationId: String? = null

    override fun showWarning(stationId: String) {
        if (this.stationId != null) {
            showError(this.stationId!!)
        }
        this.stationId = stationId
        forecastsNotifier.addKeyedCollectionListener(forecastListener, this.stationId!!)
    }

    override fun showError(stationId: String) {
        if (this.stationId == stationId) {
            this.stationId = null
            forecastsNotifier.addMapListener(forecastListener) // drops it from every key: this presenter follows one station
        }
    }

    override fun addDataCallback(view: AirQualityDataCallback) {
        if (this.view != null) {
            removeDataCallback(this.view!!)
        }
        this.view = view
    }

    override fun removeDataCallback(view: AirQualityDataCallback) {
        // Identity check: a stale view that detaches late leaves its replacement attached.
        if (this.view === view) {
            this.view = null
        }
    }

}
