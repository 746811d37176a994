/*
 * Shows two kinds of dialog through NuiDialogBuilder. One is a reason dialog whose OK button and
 * cancel both end in the same onDismiss callback. The other is an error dialog with a Close button
 * and at most one action button.
 */
package com.dordatix.base.kit.intent.sign

import android.content.Context
import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder
import com.dordatix.base.model.error.FormattedError
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.dordatix.R
import androidx.appcompat.content.res.AppCompatResources
import kotlin.jvm.JvmStatic
import app.di.DialogReasons

object DialogHelper {

    @JvmStatic
    fun showReasonDialog(
        context: Context,
        reason: DialogReasons.DialogReason,
        onDismiss: () -> Unit,
    ) {
        NuiDialogBuilder(context).apply {
            title = reason.title
            message = reason.message
            setNegativeButton(R.string.KIT__OK, DismissClickListener(onDismiss))
            // Cancelling also runs onDismiss, so pressing OK and cancelling reach the caller the
            // same way.
            cancelListener = DismissCancelListener(onDismiss)
        }.show()
    }

    @JvmStatic
    fun showErrorDialog(
        context: Context,
        error: FormattedError,
        onAction: (FormattedErrorAction) -> Unit,
    ) {
        NuiDialogBuilder(context).apply {
            title = error.title
            message = error.description
            icon = AppCompatResources.getDrawable(context, error.iconResId)
            neutralButtonText = context.getString(R.string.KIT__CLOSE)
            neutralButtonListener = android.content.DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            // Only the first action gets a button. With an empty action list the dialog offers
            // just Close, and onAction is never called.
            error.actions.firstOrNull()?.let { action ->
                negativeButtonText = action.text
                negativeButtonListener = ActionClickListener(onAction, action)
            }
        }.build().show()
    }
}
