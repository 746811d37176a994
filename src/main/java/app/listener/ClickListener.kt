/*
 * One OnClickListener class serves four click actions chosen by kind, each casting target to the
 * view or adapter it expects. Kind 0 confirms the connected Wi-Fi during setup, 1 tracks an
 * analytics event, 2 reports a selected room module, and any other value asks the management
 * adapter's listener to create a room. A target of the wrong type for its kind throws
 * ClassCastException on click.
 */
package app.listener

import android.view.View
import app.analytics.EventTracker
import analytics.AnalyticsEvent
import app.install3.SetupKeys
import app.location.NetworkSecurityType
import app.location.WifiNetwork
import app.util.BundleByteUtils
import app.wifi.setup.WifiSetupPresenter
import com.dordatix.android.kit.weather.install.hardware.wifi.AskValidWifiListener
import com.dordatix.android.kit.weather.install.hardware.wifi.AskValidWifiView
import com.dordatix.base.kit.ui.belsabex.BelsaBexCardView
import com.dordatix.homemanagement.api.cell.view.RoomModuleView
import com.dordatix.dordatix.management.home.HomeManagementAdapter
import wifi.WifiConfigUtils

/** Click listener shared by several views; [kind] selects the action performed on [target]. */
class ClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val askView = target as AskValidWifiView
                val listener = askView.listener
                if (listener != null) {
                    // The presenter is reached through the listener's block and that
                    // ConfirmListener's outer reference. A listener of another type throws on the
                    // cast.
                    val callback = (listener as AskValidWifiListener).block.listener as WifiSetupPresenter.ConfirmListener
                    val presenter = callback.outer
                    val wifiInfo = presenter.connectedWifi
                    // With no connected network, the presenter shows an error and setup does not
                    // advance.
                    if (wifiInfo == null) {
                        presenter.view.showError()
                    } else {
                        // The stored SSID is unquoted, and the security type is set to WPA2 here
                        // whatever wifiInfo reports.
                        val wifiNetwork = WifiNetwork(
                            WifiConfigUtils.unquote(wifiInfo.ssid),
                            presenter.connectedWifi.frequency,
                            NetworkSecurityType.WPA2,
                            0
                        )
                        presenter.setParameter(SetupKeys.selectedWifi, wifiNetwork)
                        presenter.proceed()
                    }
                }
                return
            }
            1 -> {
                // The cast only checks the target's type; the card view itself is not used.
                target as BelsaBexCardView
                val event = AnalyticsEvent("INSTALLATION_ASSISTANT_OVERVIEW", 1)
                BundleByteUtils.setActionName(event, "clicked")
                EventTracker.track(event)
                return
            }
            2 -> {
                val roomView = target as RoomModuleView
                // A room view with no cell ends the click without notifying its listener.
                val module = roomView.cell ?: return
                val listener = roomView.listener
                if (listener != null) {
                    listener.onModuleSelected(module.moduleId)
                }
                return
            }
            else -> {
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
