/*
 * Dialog click listener that dismisses the dialog whichever button was pressed.
 */
package app.invitation

import android.content.DialogInterface

class DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
