/*
 * Polls on the owner's handler until the pending network appears among the monitored connections,
 * or until the retries run out. Each run re-registers the owner's Wi-Fi network callback and then
 * reposts itself after CHECK_INTERVAL_MS. It shares attempts, waitingForCapabilities and
 * callbackRegistered with SystemWifiConnector.
 */
package wifi;

import android.net.ConnectivityManager;

import com.dordatix.logger.Logger;

public final class ConnectionCheckTask implements Runnable {

    public final SystemWifiConnector owner;

    public ConnectionCheckTask(final SystemWifiConnector owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Logger.verbose("On tick, verifying connection success %d/%d", owner.attempts, 5);
        if (owner.waitingForCapabilities) {
            final ScanEntry pending = owner.pendingNetwork;
            if ((pending != null ? owner.findWifiBySsid(pending.ssid) : null) != null) {
                owner.notifySuccess();
                return;
            }
        }
        // The counter is post-incremented: starting from 0, the task re-arms five times and the
        // sixth run calls notifyFailure(3).
        if (owner.attempts++ < 5) {
            final ConnectivityManager connectivityManager = owner.connectivityManager2;
            final ConnectivityManager.NetworkCallback callback = owner.networkCallback;
            // Registering again prompts fresh callbacks for the Wi-Fi networks that already exist.
            if (owner.callbackRegistered) {
                owner.callbackRegistered = false;
                connectivityManager.unregisterNetworkCallback(callback);
            }
            if (!owner.callbackRegistered) {
                owner.callbackRegistered = true;
                connectivityManager.registerNetworkCallback(owner.networkRequest, callback, owner.handler);
            }
            owner.handler.postDelayed(owner.checkTask, SystemWifiConnector.CHECK_INTERVAL_MS);
        } else {
            owner.notifyFailure(3);
        }
    }
}
