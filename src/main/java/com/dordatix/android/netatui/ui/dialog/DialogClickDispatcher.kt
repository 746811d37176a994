/*
 * Routes clicks by type: 0 runs a DialogBuilder's neutral listener (the link added by
 * buildDialog), 1 reports a BelsaBexCardView error as shown, and any other value sends the module
 * ids selected in an UnplacedModulesConfigurationView.
 */
package com.dordatix.android.netatui.ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.dordatix.base.kit.ui.belsabex.BelsaBexCardView
import com.dordatix.homemanagement.api.cell.view.UnplacedModulesConfigurationView

class DialogClickDispatcher(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {

            0 -> {
                val builder = target as DialogBuilder
                val listener = builder.neutralButtonListener
                listener?.onClick(builder.dialog as AppCompatDialog, 0)
            }

            1 -> {
                val cell = target as BelsaBexCardView
                val assistantKey = cell.homeId
                // Nothing is reported when the card has no homeId.
                if (assistantKey != null) {
                    cell.interactor.onErrorShown(assistantKey)
                }
            }

            else -> {

                val modulesConfigurationView =
                    target as UnplacedModulesConfigurationView

                val presenter = modulesConfigurationView.presenter
                // Without a presenter there are no ids, so the listener is not called.
                if (presenter != null) {
                    val listener = modulesConfigurationView.listener
                    listener?.onModulesSelected(presenter.moduleIds)
                }
            }
        }
    }
}
