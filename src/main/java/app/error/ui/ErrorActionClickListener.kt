/*
 * Forwards a click to the error view's interactor with the bound action, then notifies the view's
 * listener, if one is set.
 */
package app.error.ui

import android.view.View
import com.dordatix.base.kit.ui.error.fullscreen.FullScreenErrorView
import com.dordatix.base.model.error.FormattedErrorAction

class ErrorActionClickListener(private val errorView: FullScreenErrorView, private val errorAction: FormattedErrorAction) : View.OnClickListener {

    override fun onClick(v: View?) {
        errorView.interactor.handleAction(errorAction)
        errorView.listener?.onAction()
    }
}
