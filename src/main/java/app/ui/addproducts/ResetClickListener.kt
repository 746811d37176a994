/*
 * Handles a click by branching on an integer type and casting the target to the class that type
 * expects. Type 0 calls the region item's listener, and 1 reloads the webview presenter with the
 * activity's isLoading flag. Type 2 reports false to the reset step, and any other value stops the
 * discover-station interactor.
 */
package app.ui.addproducts

import android.view.KeyEvent
import android.view.View
import app.reset.ResetStep
import com.dordatix.base.kit.ui.addproducts.RegionSelectionItemView
import com.dordatix.base.kit.webview.WebviewActivity
import com.dordatix.installer.android.block.reset.defaultview.DefaultShouldResetDeviceHomeView
import com.dordatix.installer.android.block.reset.defaultview.ResetDeviceHomeListenerAdapter
import com.dordatix.dordatix.discover.station.DiscoverStationView

class ResetClickListener (private val target: KeyEvent.Callback, private val type: Int): View.OnClickListener {
    override fun onClick(v: View) {
        // The type must match the target's real class; a mismatched pair makes the cast throw.
        when (type) {
            0 -> {
                (target as RegionSelectionItemView).listener?.onClick()
            }
            1 -> {
                (target as WebviewActivity).presenter.loadData((target as WebviewActivity).isLoading)
            }
            2 -> {
                (target as DefaultShouldResetDeviceHomeView).listener?.let {
                    // "Keep home": the reset step's result is false (ResetConfirmClickListener gives true).
                    ((it as ResetDeviceHomeListenerAdapter).presenter.listener as ResetStep?)?.onResult(false)
                }
            }
            else -> {
                (target as DiscoverStationView).run {
                    // The end-discover button: the interactor's onStop ends the discovery.
                    interactor.onStop()
                }
            }
        }
    }
}
