/*
 * Shows the current weather station on one bound view. refresh registers a listener with the
 * station validator, and each refresh callback from it posts a StationCheckRunnable to the main
 * thread, which sends the station and loading state to the view. start passes "false" to
 * putDefault for the add-product flag, then posts a PresenterRefreshRunnable that reads the flag
 * back. removeListener sets the bound view, and addListener clears it, which also drops pending
 * main-thread posts.
 */
package app.station

import android.os.Handler
import android.os.Looper
import app.provider.ComponentProvider
import app.weather.StationCheckListener
import app.weather.StationValidator

class CurrentStationPresenter(

    val currentStationNotifier: StationValidator,
    private val storageManager: ComponentProvider

): WeatherStationSource {

    /**
     * Main-looper handler, so every posted runnable reaches the view on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val refreshTask = StationCheckRunnable(this)
    private val listener = object : StationCheckListener {

        override fun onStationChecked() {
        }

        override fun refresh() {
            handler.post(refreshTask)
        }
    }
    var boundView: WeatherStationCallback? = null

    // Unbinds the given view if it is the bound one and drops pending callbacks.
    override fun addListener(view: WeatherStationCallback) {
        if (boundView == view) {
            // A null token removes every pending post on this handler, refresh tasks included, so
            // none reaches a view after it is unbound.
            handler.removeCallbacksAndMessages(null)
            boundView = null
        }
    }

    override fun refresh() {
        currentStationNotifier.addListener(listener)
    }

    override fun start() {
        storageManager.thirdComponent.putDefault("SHOW_ADD_PRODUCT_VIEW", false.toString())
        handler.post(PresenterRefreshRunnable(this))
    }

    override fun stop() {
        refresh()
        currentStationNotifier.removeListener(listener)
    }

    // Binds the given view, unbinding the previous one first.
    override fun removeListener(view: WeatherStationCallback) {
        boundView?.let {
            addListener(it)
        }
        boundView = view
    }

    fun refreshAddProductView() {
        // A missing value shows loading as true; toBoolean yields true only for "true", ignoring
        // case, so any other stored text gives false.
        val show = storageManager.thirdComponent.getString2("SHOW_ADD_PRODUCT_VIEW", "defaultStorageConfiguration")?.toBoolean() ?: true
        boundView?.onLoadingChanged(show)
    }

}
