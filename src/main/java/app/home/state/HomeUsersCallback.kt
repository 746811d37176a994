/*
 * Receives one home's users API result and dispatches it as a GetHomeUsersAction that carries the
 * original action's callbacks. Each outcome ends with a release matching the acquire made in
 * HomeUsersAction before the call.
 */
package app.home.state

import api.error.ApiError
import app.action.TrackedValue
import app.api.callback.ResultCallback
import app.dispatch2.ModelDispatcher
import app.home.action.GetHomeUsersAction
import app.home.model2.GetHomeUsersData
import app.melrelix.ZonesHolder

class HomeUsersCallback(
    private val action: TrackedValue<*>,
    private val dispatcher: ModelDispatcher<*>,
    private val homeId: String
) : ResultCallback<ZonesHolder<GetHomeUsersData>> {

    override fun onError(error: ApiError, b: Boolean): Boolean {
        // The error is reported against the original action, and reportError's answer becomes this
        // callback's return value.
        val ret = dispatcher.reportError(action, error, false)
        action.callbacks.release()
        return ret
    }

    override fun onSuccess(response: ZonesHolder<GetHomeUsersData>) {
        val data: GetHomeUsersData? = response.value
        // A null value dispatches nothing, but the release below still runs.
        if (data != null) {
            // Launch next request
            val homeUsersAction = GetHomeUsersAction(
                data, homeId
            )
            // Attach our callbacks to next dispatch
            dispatcher.dispatch(homeUsersAction, action.callbacks)
        }
        // Release the "pending" state of this action.
        action.callbacks.release()
    }
}
