/*
 * Feeds connectivity events into a NetworkMonitor and runs one-shot handlers when a network
 * becomes available. Every method locks the handler list, so monitor updates and handler
 * registration never interleave.
 */
package connection

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import app.network2.NetworkChangeCallback
import app.network2.NetworkMonitor

class NetworkStateCallback(
        private val networkState: NetworkMonitor
) : NetworkChangeCallback(){

    private val callbacks = ArrayList<() -> Unit>()

    override fun setChangeHandler(callback: () -> Unit) {
        synchronized(callbacks) {
            callbacks.add(callback)
        }
    }

    override fun onAvailable(network: Network) {
        synchronized(callbacks) {
            networkState.stop()
            networkState.setConnected(true)
            // Handlers run once, in registration order, after the monitor already reports
            // connected, and are then discarded; a caller must register again to hear about the
            // next availability.
            callbacks.forEach {it()}

            callbacks.clear()
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        synchronized(callbacks) {
            networkState.refresh()
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        synchronized(callbacks) {
            networkState.start()
        }
    }

    override fun onLost(network: Network) {
        synchronized(callbacks) {
            // Pending handlers are kept across a loss and fire on the next onAvailable.
            networkState.stop()
            networkState.setConnected(false)
        }
    }
}
