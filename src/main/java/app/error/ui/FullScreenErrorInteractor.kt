package app.error.ui

import com.dordatix.base.model.error.FormattedErrorAction

/** What the full-screen error view hands a tapped error action to. */
interface FullScreenErrorInteractor {
    fun handleAction(action: FormattedErrorAction)
}
