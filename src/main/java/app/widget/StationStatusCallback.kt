/*
 * Finishes the stale-status branch of HomeStatusRetrievalAction. When the home status request ends
 * successfully, it reads the widget's station again through the parent's notifier. If that station
 * exists and is reachable, it dispatches a StationWidgetItem with the parent's tracker. Whatever
 * the outcome, it then releases that tracker, balancing the parent's acquire.
 */
package app.widget

import app.action.CompletionListener
import app.action.Tracker
import app.dispatch2.ModelDispatcher
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.logger.Logger
import com.dordatix.dordatix.widget.model.WidgetConfiguration
import widget.StationWidgetItem

class StationStatusCallback : CompletionListener
{
    private val widget: WidgetConfiguration
    private val sourceDispatcher: ModelDispatcher<*>
    private val station: WeatherStation
    private val parent: HomeStatusRetrievalAction
    // The creator has already acquired this tracker, and onComplete makes the single matching
    // release.
    private val promise: Tracker

    constructor(parent: HomeStatusRetrievalAction, widget: WidgetConfiguration, sourceDispatcher: ModelDispatcher<*>, station: WeatherStation, promise: Tracker)
    {
        this.parent = parent
        this.widget = widget
        this.sourceDispatcher = sourceDispatcher
        this.station = station
        this.promise = promise
    }

    // Runs once the status request ends. The refreshed lookup decides reachability and supplies
    // the station the item carries.
    override fun onComplete(failed: Boolean)
    {
        if (failed) {
            Logger.error("Fail to update widget - /status failed")
        } else {
            // The lookup uses widget.stationId rather than the station captured at construction; a
            // null id gives a null station and takes the error branch.
            val station = widget.stationId?.let { parent.weatherStationsNotifier.getValue(it) } as WeatherStation?
            if (station == null || !station.isReachable) {
                Logger.error("Failed to update widget - station not reachable by the time widget updates")
            } else {
                val pendingResult = StationWidgetItem(station, widget)
                // The item is dispatched with the same tracker before it is released.
                sourceDispatcher.dispatch(pendingResult, promise)
            }
        }

        //Keep track of the job ended state
        promise.release()
    }
}
