/*
 * Implements the full-screen error interactor by passing each action straight to the formatter's
 * dispatchAction, with no other work.
 */
package app.error.ui

import app.errors2.ErrorFormatter
import com.dordatix.base.model.error.FormattedErrorAction

class FormattedErrorActionHandler(private val formattedErrorManager: ErrorFormatter) : FullScreenErrorInteractor {

    override fun handleAction(action: FormattedErrorAction) {
        formattedErrorManager.dispatchAction(action)
    }
}
