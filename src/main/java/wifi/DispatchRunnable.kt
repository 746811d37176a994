/*
 * Runs one of three actions picked by kind, on a target cast to the matching type; a mismatched
 * target throws ClassCastException.
 */
package wifi

import android.net.wifi.WifiManager
import app.welcome.injection.WelcomePresenter
import picker.ScanController

class DispatchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val enabler = target as WifiEnabler
                val enabled = enabler.enabled
                val wm = enabler.wifiManager
                val state = wm.wifiState
                // A state that does not match yet posts enableTimeoutTask to run in 2 s.
                if (if (enabled) state == WifiManager.WIFI_STATE_ENABLED else state == WifiManager.WIFI_STATE_DISABLED) {
                    enabler.notifySuccess()
                } else {
                    enabler.handler.postDelayed(
                        enabler.enableTimeoutTask,
                        2000L,
                    )
                }
            }
            1 -> {
                val presenter = target as WelcomePresenter
                val view = presenter.view
                if (view != null) {
                    view.hideError()
                }
            }
            else -> {
                // Any kind other than 0 or 1 starts a scan that reports to the controller's
                // scanListener.
                val scan = target as ScanController
                scan.connectivity.scan(scan.scanListener)
            }
        }
    }
}
