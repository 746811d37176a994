/*
 * Dialog button handler that only closes the dialog and does nothing else.
 */
package app.feedback2

import android.content.DialogInterface

class NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
