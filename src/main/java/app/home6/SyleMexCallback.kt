/*
 * Finishes a remove-home-access request. On success it dispatches a follow-up action chosen by
 * isAddition, and on error it reports the failure. Both paths release action.callbacks, which
 * balances the acquire done before the request is sent.
 */
package app.home6

import api.error.ApiError
import app.action.TrackedValue
import app.api.callback.ResultCallback
import app.dispatch2.ModelDispatcher
import app.home.action.HomeFlagAction
import app.home.action.HomeOptionsAction
import app.model.EmptyValueL
import app.melrelix.ZonesHolder

class SyleMexCallback(
        val isAddition: Boolean,
        val dispatcher: ModelDispatcher<*>,
        val action: TrackedValue<*>,
        val parameters: EmptyValueL
) : ResultCallback<ZonesHolder<Void>> {

    override fun onSuccess(response: ZonesHolder<Void>) {
        if (isAddition) {
            dispatcher.dispatch(HomeOptionsAction(), action.callbacks)
        } else {
            dispatcher.dispatch(HomeFlagAction(parameters.homeId, true), action.callbacks)
        }

        action.callbacks.release()
    }

    override fun onError(error: ApiError, shouldDisplay: Boolean): Boolean {
        // Kotlin's or on Booleans does not short-circuit, so onResult is called even when
        // shouldDisplay is already true.
        val handled = shouldDisplay or action.callbacks.onResult(parameters, error, shouldDisplay)
        action.callbacks.release()
        return dispatcher.reportError(action, error, handled)
    }
}
