package app.listener

import android.view.View
import app.analytics.EventTracker
import analytics.AnalyticsEvent
import app.util.BundleByteUtils
import com.dordatix.base.kit.ui.belsabex.BelsaBexCardView
import com.dordatix.homemanagement.api.cell.view.RoomModuleView
import com.dordatix.dordatix.management.home.HomeManagementAdapter

/** Click listener shared by several views; [kind] selects the action performed on [target]. */
class ClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * Dispatches on kind: 1 and 2 each expect one target type (kind 0 is
     * ConnectWifiClickListener), and any other value treats
     * target as a HomeManagementAdapter. A target of the wrong type throws ClassCastException
     * here.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0, the connect button of AskValidWifiView, is ConnectWifiClickListener in
            // com.dordatix.android.kit.weather.install.hardware.wifi.
            1 -> {
                target as BelsaBexCardView
                val event = AnalyticsEvent("INSTALLATION_ASSISTANT_OVERVIEW", 1)
                BundleByteUtils.setActionName(event, "clicked")
                EventTracker.track(event)
                return
            }
            2 -> {
                val roomView = target as RoomModuleView
                // A view with no cell does nothing, and its listener is not called.
                val module = roomView.cell ?: return
                val listener = roomView.listener
                if (listener != null) {
                    listener.onModuleSelected(module.moduleId)
                }
                return
            }
            else -> {
                // Reached for every kind other than 0, 1 and 2.
                val adapter = target as HomeManagementAdapter
                val listener = adapter.listener
                if (listener != null) {
                    listener.onCreateRoom()
                }
                return
            }
        }
    }
}
