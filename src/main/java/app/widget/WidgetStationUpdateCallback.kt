/*
 * Finishes the access check started by WidgetAccessCheckAction. When the home options request
 * ends, it looks up the widget's station again. On success with the station still present, it
 * dispatches a StationWidgetConfigItem with the parent's tracker; a failure or a missing station
 * is only logged. The tracker is released in every case.
 */
package app.widget

import app.action.CompletionListener
import app.action.Tracker
import app.dispatch2.ModelDispatcher
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.logger.Logger
import com.dordatix.dordatix.widget.model.WidgetConfiguration
import widget.StationWidgetConfigItem

class WidgetStationUpdateCallback : CompletionListener
{
    private val widget: WidgetConfiguration
    private val sourceDispatcher: ModelDispatcher<*>
    private val parent: WidgetAccessCheckAction
    private val promise: Tracker


    constructor(parent: WidgetAccessCheckAction, widget: WidgetConfiguration, sourceDispatcher: ModelDispatcher<*>, promise: Tracker)
    {
        this.parent = parent
        this.widget = widget
        this.sourceDispatcher = sourceDispatcher
        this.promise = promise
    }

    // Unlike StationStatusCallback, this checks only that the station is present, not whether it
    // is reachable.
    override fun onComplete(failed: Boolean)
    {
        if (failed) {
            Logger.error("Fail to update widget - /gethomesdata failed")
        } else {
            // A null stationId gives a null station, which is logged as lost access.
            val station = widget.stationId?.let { parent.weatherStationsNotifier.getValue(it) } as WeatherStation?
            if (station == null) {
                Logger.error("Failed to update widget - user no longer have access to the station")
            } else {
                val pendingResult = StationWidgetConfigItem(station, widget)
                sourceDispatcher.dispatch(pendingResult, promise)
            }
        }

        //Keep track of the job ended state
        promise.release()
    }
}
