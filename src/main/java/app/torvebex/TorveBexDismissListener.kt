/*
 * Button handler that closes the dialog first, then reports the click to the view's listener as a
 * cancellation, the same call the cancel listener makes.
 */
package app.torvebex

import android.content.DialogInterface
import com.dordatix.dordatix.torvebex.TorveBexView

/**
 * Handles dismissal of TorveBex options.
 */
internal class TorveBexDismissListener(private val torveBexView: TorveBexView) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (torveBexView.listener != null) {
            torveBexView.listener!!.onCancel()
        }
    }
}
