/*
 * Re-checks that the user can still reach a widget's station by dispatching HomeOptionsAction, but
 * only for a valid configuration. It acquires the action's tracker and hands it to
 * WidgetStationUpdateCallback, which dispatches the result and releases the tracker when the
 * request ends. The model is always returned with no request.
 */
package app.widget

import app.action.CallbackTracker
import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.action.HomeOptionsAction
import app.home.model2.AccountSource
import app.weather.WeatherStationEventAdapter
import com.dordatix.logger.Logger
import widget.WidgetConfigItem

/**
 * weatherStationsNotifier is internal so WidgetStationUpdateCallback can read stations through its
 * parent.
 */
class WidgetAccessCheckAction(internal val weatherStationsNotifier: WeatherStationEventAdapter) : RequestFactory<AccountSource, WidgetConfigItem> {

    override fun create(sourceDispatcher: ModelDispatcher<*>, model: AccountSource, parameters: WidgetConfigItem, action: TrackedValue<*>): LoadResult<AccountSource> {
        val configuration = parameters.widget
        // This early return comes before the acquire, so no release is owed.
        if (!configuration.isConfigurationValid()) {
            Logger.error("Fail to check user access to a widget's station - invalid widget configuration.")
            return LoadResult(model)
        }

        val promise = action.getCallbacks()
        promise.acquire()

        val tracking = CallbackTracker().apply {
            setCompletionListener(WidgetStationUpdateCallback(this@WidgetAccessCheckAction, configuration, sourceDispatcher, promise))
        }
        sourceDispatcher.dispatchAll(setOf(HomeOptionsAction()), tracking)

        return LoadResult(model)
    }
}
