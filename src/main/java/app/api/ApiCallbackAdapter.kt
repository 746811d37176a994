package app.api

import app.api.callback.ResultCallback
import api.error.ApiError
import app.melrelix.ZonesHolder
import app.user.UserData
import keychain.ErrorCallbacks.ErrorListener

/**
 * Simple Adapter to convert a [ResultCallback] from API calls to a [ErrorListener].
 *
 * @property callback [ErrorListener] to notify when API call is resolved
 */
internal class ApiCallbackAdapter(private val callback: ErrorListener) : ResultCallback<ZonesHolder<UserData>> {

    override fun onError(error: ApiError, cancelled: Boolean): Boolean {
        callback.onError(error)
        // This always returns true. The cancelled flag is not passed on, so a cancelled call also
        // reaches onError. A success reports completion only and drops the response.
        return true
    }

    override fun onSuccess(response: ZonesHolder<UserData>) {
        callback.onDone()
    }
}
