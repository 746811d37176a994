/*
 * Handles the reply to a weather request. On success it merges the returned account into the
 * current base model and dispatches the merged homes as a home list; on error it reports the
 * failure through the dispatcher. Both paths release the request's callbacks as their final step.
 */
package app.weather6

import api.error.ApiError
import app.action.TrackedValue
import app.api.callback.ResultCallback
import app.dispatch2.ModelActionDispatcher
import app.home.action.HomeListParameters
import app.home.model2.AccountSource
import app.home3.HomeDataMerger
import app.melrelix.ZonesHolder

class WeatherResponseCallback(
    val request: TrackedValue<*>,
    val context: OutdoorTemperatureAction,
    val processor: ModelActionDispatcher<*>
) : ResultCallback<ZonesHolder<Any>> {

    override fun onError(apiError: ApiError, errorHandled: Boolean): Boolean {
        // The dispatcher's answer is returned, and the incoming errorHandled flag is ignored.
        val handled = processor.reportError(request, apiError, false)
        request.callbacks.release()
        return handled
    }

    override fun onSuccess(response: ZonesHolder<Any>?) {
        val holder: ZonesHolder<Any> = response as ZonesHolder<Any>
        // get the result (can return null)
        val result: AccountSource? = holder.value as AccountSource?
        if (result != null) {
            val baseModel: AccountSource? = context.baseDataNotifier.currentModel
            // With no base model, nothing is dispatched, but the callbacks are still released
            // below.
            if (baseModel != null) {
                processor.dispatch(
                    HomeListParameters(
                        HomeDataMerger.mergeHomes(baseModel, result),
                        null
                    ),
                    request.callbacks
                )
            }
        }
        request.callbacks.release()
    }
}
