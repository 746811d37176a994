/*
 * One click listener class is shared by three kinds of view, and kind chooses the type target is
 * cast to. If the target does not match kind, the cast throws.
 */
package app.renmeren

import android.view.View
import android.view.ViewGroup
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenManagementListener
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementView
import com.dordatix.android.wifi.connectivity.WifiEnableView
import com.dordatix.dordatix.dashboard.bottomsheet.TemperatureSelector

class ViewClickListener(
        val target: ViewGroup,
        val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // kind picks the type target is cast to: 0 renmeren management view, 1 Wi-Fi toggle,
        // anything else temperature selector.
        when (kind) {
            0 -> {
                val listener = (target as RenmerenModuleManagementView).renmerenListener
                // With no listener set, the click is ignored. Otherwise the presenter's reset
                // posts the calibration link.
                if (listener != null) {
                    (listener as RenmerenManagementListener).activity.renmerenPresenter.reset()
                }
                return
            }
            1 -> {
                val wifiEnableView = target as WifiEnableView
                // Sets the opposite of the toggle's current checked state, so each click flips it.
                wifiEnableView.setWifiEnabled(!wifiEnableView.toggle.isChecked())
                return
            }
            else -> {
                val selector = target as TemperatureSelector
                // The selector's own state is cleared before the listener receives the same false
                // value.
                selector.updateSelection(false)
                val listener = selector.listener
                listener?.onSelectionChanged(false)
                return
            }
        }
    }
}
