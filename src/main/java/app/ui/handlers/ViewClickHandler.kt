/*
 * Routes a click to one of four target kinds chosen by an integer code. 0 asks an
 * ErrorScreenFragment to try again, 1 reports a ProductView's product, and 2 dismisses a
 * RoomDeleteDialogView's fragment. Any other value closes a MoreInfoView.
 */
package app.ui.handlers

import android.view.View
import com.dordatix.android.marketingmessaging.message.details.product.ProductView
import com.dordatix.dordatix.dashboard.moreinfo.MoreInfoView
import app.roomdelete.RoomDeleteDialogView

class ViewClickHandler(private val target: Any, private val type: Int) : View.OnClickListener {

    // type selects which kind of target handles the click
    override fun onClick(view: View) {
        // Each branch casts target to the type its code names, so a mismatched pair throws
        // ClassCastException.
        when (type) {
            0 -> (target as ErrorScreenFragment).listener?.onTryAgainClick()
            1 -> {
                target as ProductView
                // A ProductView without a product ignores the click.
                val product = target.product ?: return
                target.listener?.onProductClicked(product)
            }
            2 -> {
                target as RoomDeleteDialogView
                // Cancel closes the dialog: the dialog's listener holds its fragment.
                (target.listener as app.roomdelete.RoomDeleteDialogFragment.DialogListener?)?.fragment?.dismiss()
            }
            
            else -> {
                target as MoreInfoView
                target.listener?.onClose()
            }
        }
    }
}
