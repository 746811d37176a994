/*
 * Turns a widget config item into a StationWidgetItem, refreshing the home status first when the
 * station's status is stale. An invalid configuration or an unknown station logs an error and
 * returns the state with no request. A status younger than 600 seconds yields the item at once.
 * Otherwise the action's tracker is acquired and GetHomeStatusAction is dispatched; its
 * StationStatusCallback later sends the item and releases the tracker.
 */
package app.widget

import app.action.CallbackTracker
import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.action.GetHomeStatusAction
import app.sync.SyncState
import app.time.clock.Clock
import app.weather.WeatherStationEventAdapter
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.logger.Logger
import widget.StationWidgetConfigItem
import widget.StationWidgetItem

/**
 * weatherStationsNotifier is internal so StationStatusCallback can read the refreshed station
 * through its parent.
 */
class HomeStatusRetrievalAction(internal val weatherStationsNotifier: WeatherStationEventAdapter, private val timeServer: Clock) : RequestFactory<SyncState, StationWidgetConfigItem> {
    override fun create(sourceDispatcher: ModelDispatcher<*>, model: SyncState, parameters: StationWidgetConfigItem, action: TrackedValue<*>): LoadResult<SyncState> {
        val currentState = model
        val widget = parameters.widget
        if (!widget.isConfigurationValid()) {
            Logger.error("Fail to process the retrieval of the homestatus -> invalid widget configuration")
            return LoadResult(currentState)
        }

        // The station is looked up by the state's deviceId, not by the widget's station id.
        val station = weatherStationsNotifier.getValue(currentState.deviceId) as WeatherStation?
        if (station == null) {
            Logger.error("Fail to process the retrieval of the homestatus -> no station linked to the module")
            return LoadResult(currentState)
        }

        val lastStatusTime = station.lastStatusTime
        val currentTime = timeServer.getEpochSeconds()
        // A null lastStatusTime counts as stale. A status 300 s old returns the item now, while
        // one 600 s old starts a refresh.
        if (lastStatusTime != null && currentTime - lastStatusTime < 600L) {
            val request = StationWidgetItem(station, widget)
            return LoadResult(currentState, request)
        }

        val promise = action.getCallbacks()
        // This acquire is balanced by the release in StationStatusCallback.onComplete, keeping the
        // action tracked until the status request ends.
        promise.acquire()

        val tracking = CallbackTracker().apply {
            setCompletionListener(StationStatusCallback(this@HomeStatusRetrievalAction, widget, sourceDispatcher, station, promise))
        }

        val pendingResult = GetHomeStatusAction(station.homeId())
        sourceDispatcher.dispatchAll(setOf(pendingResult), tracking)
        // No request is returned here; the item can only come later from the callback.
        return LoadResult(currentState)
    }

}
