package dialogs

import android.content.DialogInterface

/**
 * Dialog button listener that runs the given action when its button is pressed. kind tells the
 * call sites apart (1: the install assistant's confirm-ignore button).
 */
class DialogActionListener(private val action: () -> Unit, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        action()
    }
}
