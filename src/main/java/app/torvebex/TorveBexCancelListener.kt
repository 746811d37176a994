/*
 * Relays a dialog cancellation to the TorveBexView's listener as onCancel; without a listener the
 * event is dropped.
 */
package app.torvebex

import android.content.DialogInterface
import com.dordatix.dordatix.torvebex.TorveBexView

/**
 * Handles cancelling of TorveBex options.
 */
internal class TorveBexCancelListener(private val torveBexView: TorveBexView) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        if (torveBexView.listener != null) {
            torveBexView.listener!!.onCancel()
        }
    }
}
