package app.errors.handlers

import app.action.CompletionListener
import com.dordatix.android.kit.weather.errors.action.RefreshDataErrorAction

/**
 * Last listener of the refresh chain; it receives the status request's completion.
 */
class RefreshDataCallback(val action: RefreshDataErrorAction) : CompletionListener {

    override fun onComplete(completed: Boolean) {
        // Nothing to do once the home status request completes.
    }
}
