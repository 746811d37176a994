/*
 * Dialog button listener that hands its fixed action to the callback, then dismisses the dialog,
 * so the callback runs first.
 */
package com.dordatix.base.kit.intent.sign

import android.content.DialogInterface
import com.dordatix.base.model.error.FormattedErrorAction

class ActionClickListener(
    val onAction: (FormattedErrorAction) -> Unit,
    val action: FormattedErrorAction,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        onAction(action)
        dialog.dismiss()
    }
}
