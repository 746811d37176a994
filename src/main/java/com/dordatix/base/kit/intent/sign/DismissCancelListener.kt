/*
 * Cancel listener that only forwards a dialog cancel to the onDismiss callback.
 */
package com.dordatix.base.kit.intent.sign

import android.content.DialogInterface

class DismissCancelListener(val onDismiss: () -> Unit) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) = onDismiss()
}
