/*
 * One click listener shared by several views, which picks its action from the kind number fixed at
 * construction. The target must be the type that kind expects, or the cast in onClick throws
 * ClassCastException. Kinds 0 to 2 finish a linked error step, select a product category or
 * installer, or ask the user to confirm a device reset. Any other kind stops discovery on a
 * station view.
 */
package app.installer3

import android.view.View
import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder
import com.dordatix.base.kit.ui.addproducts.ProductInstallerViewItem
import com.dordatix.installer.android.block.reset.defaultview.DefaultShouldResetDeviceHomeView
import com.dordatix.installer.android.block.reset.defaultview.ResetDeviceHomeListenerAdapter
import com.dordatix.dordatix.R
import com.dordatix.dordatix.discover.station.DiscoverStationView
import ui.dialog.DismissClickListener
import ui.dialog.ResetConfirmClickListener

class ViewClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // With no callbackHolder the click does nothing; otherwise the linked step is
                // finished.
                val host = target as LinkErrorBlockView
                (host.callbackHolder as ErrorActivationStep.LinkCallback?)?.run { step.finishStep() }
            }
            1 -> {
                val item = target as ProductInstallerViewItem
                val category = item.category
                // A category takes precedence. The installer is used only when the item has no
                // category, and nothing happens if both are null.
                if (category != null) {
                    item.listener?.onCategorySelected(category)
                } else {
                    item.productInstaller?.let { item.listener?.onInstallerSelected(it) }
                }
            }
            2 -> {
                val listener = (target as DefaultShouldResetDeviceHomeView).listener
                if (listener != null) {
                    val adapter = listener as ResetDeviceHomeListenerAdapter
                    // No dialog is shown without a listener, or while the presenter has no
                    // activity.
                    val activity = adapter.presenter.activity ?: return
                    NuiDialogBuilder(activity).apply {
                        setTitle(R.string.LIA__INSTALL_RESET_ALERT_POPUP_TITLE)
                        setMessage(R.string.LIA__INSTALL_RESET_ALERT_POPUP_TXT)
                        // The dialog is marked non-cancelable. The positive button is labelled
                        // Cancel and only dismisses. Confirming goes through the dismiss button,
                        // whose listener receives this adapter.
                        cancelable = false
                        setPositiveButton(R.string.LIA__CANCEL, DismissClickListener())
                        dismissButtonKey = activity.getString(R.string.LIA__INSTALL_RESET_ALERT_POPUP_CONFIRM)
                        dismissButtonListener = ResetConfirmClickListener(adapter)
                    }.build().show()
                }
            }
            else -> {
                val view = target as DiscoverStationView
                // The discover-mode button: the interactor's onStop ends the station screen's
                // discovery (LinksPresenter: onCancel -> the listener's onEndDiscoverMode).
                view.interactor.onStop()
            }
        }
    }
}
