/*
 * Click listener that dismisses the dialog first, then runs onDismiss, whichever button was
 * pressed.
 */
package com.dordatix.base.kit.intent.sign

import android.content.DialogInterface

class DismissClickListener(val onDismiss: () -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        onDismiss()
    }
}
