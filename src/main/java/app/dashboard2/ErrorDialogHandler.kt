/*
 * Result filter that turns an error into a dialog post on the presenter's handler. An ApiError
 * with code OperationForbidden gets a hand-built FormattedError titled from the
 * __FAVORITES_NO_MORE string, with the error-circle icon, no image, no description and no actions.
 * Any other error is formatted by the presenter's errorManager. Both branches post an
 * ErrorRunnable with 3 and return true.
 */
package app.dashboard2

import api.error.ApiError
import api.error.ApiErrorCode
import app.action.ResultFilter
import app.tasks.ErrorRunnable
import com.dordatix.base.model.error.FormattedError
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.dordatix.R
import java.util.ArrayList

/**
 * Shows a dedicated error when the operation is forbidden, otherwise the formatted error.
 */
class ErrorDialogHandler(
        private val owner: DashboardPresenter
) : ResultFilter {
    override fun accept(context: Any, error: Error, callbackTimout: Boolean): Boolean {
        if (error is ApiError && error.code == ApiErrorCode.OperationForbidden) {
            val errorTitle = owner.context.getString(R.string.__FAVORITES_NO_MORE)
                    ?: throw IllegalStateException("Error title is null.")
            val formattedError = FormattedError.Builder(0, errorTitle).build().apply {
                iconResId = R.drawable.nui_ic_error_circle
                imageResId = 0
                severity = 1
                title = errorTitle
                description = null
                actions = ArrayList<FormattedErrorAction>()
            }
            owner.handler.post(ErrorRunnable(3, owner, formattedError))
        } else {
            // Only the first formatted entry is shown, and it must be a FormattedError or the cast
            // throws.
            val formattedError = owner.errorManager.formatErrors(error)[0] as FormattedError
            owner.handler.post(ErrorRunnable(3, owner, formattedError))
        }
        return true
    }
}
