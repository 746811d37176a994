/*
 * Formats any error through the presenter's errorManager, posts the first result as an
 * ErrorRunnable on the presenter's handler, and returns true.
 */
package app.dashboard2

import app.action.ResultFilter
import app.tasks.ErrorRunnable
import com.dordatix.base.model.error.FormattedError

class ErrorHandler(
        private val owner: DashboardPresenter
) : ResultFilter {
    override fun accept(context: Any, error: Error, callbackTimout: Boolean): Boolean {
        val formattedError = owner.errorManager.formatErrors(error)[0] as FormattedError
        owner.handler.post(ErrorRunnable(3, owner, formattedError))
        return true
    }
}
