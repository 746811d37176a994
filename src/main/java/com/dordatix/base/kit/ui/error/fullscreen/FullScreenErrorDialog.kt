/*
 * Hosts a FullScreenErrorsView in a dialog with a full-screen style. The errors list must be
 * filled before the dialog is first shown, because onCreate copies it into the view only at that
 * point. Pressing an action dismisses the dialog unless dismissOnAction is false.
 */
package com.dordatix.base.kit.ui.error.fullscreen

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.dordatix.base.model.error.FormattedError
import com.dordatix.dordatix.R

class FullScreenErrorDialog(context: Context) : Dialog(context, R.style.KuiFullScreenDialog) {

    val errors = arrayListOf<FormattedError>()
    /**
     * This is read when an action fires, so it can still be changed after the dialog is shown.
     */
    var dismissOnAction = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val errorsView = FullScreenErrorsView(context, null)
        errorsView.setFormattedErrors(errors)
        errorsView.listener = object : FullScreenErrorsView.ErrorsListener {
            override fun onAction() {
                if (dismissOnAction) {
                    dismiss()
                }
            }
        }
        setContentView(errorsView)
    }
}
