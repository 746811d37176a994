/*
 * Routes clicks by eventType: 0 forwards to a fragment's controller, 1 walks from a create-home
 * item through its HomeItemHolder to the SelectHomeAdapter's callbacks and asserts that their
 * selectHomeView is set, and any other value reports the station item's viewModel as the selected
 * station.
 */
package app.views.clicks

import android.view.View
import com.dordatix.installer.request.android.block.home.selecthome.defaultview.DefaultCreateHomeItemView
import com.dordatix.installer.request.android.block.home.selecthome.defaultview.SelectHomeAdapter
import com.dordatix.installer.request.android.block.home.selecthome.defaultview.SelectHomeAdapterCallbacks
import com.dordatix.dordatix.menu.StationItemView
import app.install2.HomeItemHolder

class StationViewClickListener(val target: Any?, val eventType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (eventType) {
            0 -> (target as SoftwareRequestErrorFragment).controller?.onActionClicked()
            1 -> {
                // Each link in this chain is either null-checked or cast; a wrong holder or
                // adapter type throws ClassCastException.
                val listener = (target as DefaultCreateHomeItemView).listener
                if (listener != null) {
                    val callbacks = ((listener as HomeItemHolder).target as SelectHomeAdapter).listener
                    if (callbacks != null) {
                        // only requires the select-home view to be set
                        (callbacks as SelectHomeAdapterCallbacks).selectHomeView!!
                    }
                }
            }
            else -> run {
                val viewModel = target as StationItemView
                val value = viewModel.viewModel
                // A station item without a viewModel produces no callback.
                if (value != null) {
                    viewModel.listener?.onStationSelected(value)
                }
            }
        }
    }
}
