/*
 * Turns an error callback into a presenter error. The error manager formats the error, only the
 * first formatted entry is used, and the presenter's onError is posted to its handler. It returns
 * true.
 */
package app.dashboard2

import com.dordatix.base.model.error.FormattedError
import requestcallbacks.ErrorCallback

class FormattedErrorListener (@JvmField val dashboard: DashboardPresenter): ErrorCallback {

    override fun onError(resourceType: Any, error: Error, isError: Boolean): Boolean {
        val formattedError = dashboard.errorManager.format(error)[0] as FormattedError
        // Posting to the handler runs the presenter update on that handler's thread rather than on
        // the thread that made the callback.
        dashboard.handler.post{dashboard.onError(formattedError)}
        return true
    }

}
