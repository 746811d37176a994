/*
 * Runs one of two actions picked by kind: kind 0 replays the monitor's stored network pairs, and
 * any other kind shows progress on the keysharing view.
 */
package wifi

import app.keychain.KeysharingPresenter

class PairDispatchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val monitor = target as LegacyWifiMonitor
                for (pair in monitor.networks) {
                    val callback = (pair as android.util.Pair<*, *>).first as WifiConnectivity.DisconnectCallback
                    // Each pair's Boolean is applied before its callback fires, so the callback
                    // sees that value. After the loop, the last pair's value is the one that
                    // remains.
                    monitor.setConnected(pair.second as Boolean)
                    callback.onStateChanged()
                }
            }
            else -> {
                val presenter = target as KeysharingPresenter
                val view = presenter.view
                if (view != null) {
                    view.showProgress()
                }
            }
        }
    }
}
