/*
 * Receives the system's answer for one requested SSID and forwards it to the connector behind the
 * owner's listener. onAvailable reports success only when the connector's pending network has this
 * SSID, otherwise failure 3. onUnavailable reports failure 9 and drops the owner's current
 * network. onLost completes or retries the pending panel network, the same steps DisconnectTask
 * takes, then drops the current network. Nothing happens while the owner has no listener.
 */
package wifi;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

/**
 * Network request callback.
 */
public final class NetworkRequestCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkConnector owner;
    public final String ssid;

    public NetworkRequestCallback(final NetworkConnector owner, final String ssid) {
        super();

        this.owner = owner;
        this.ssid = ssid;
    }

    @Override
    public final void onAvailable(@NonNull final Network network) {
        super.onAvailable(network);

        if (this.owner.listener != null) {
            // Ensure that connected wifi matches the pending operation.
            final WifiConnector connector = ((ConnectorListener)this.owner.listener).connector;

            // A null pending network counts as a mismatch and reports failure 3, as does a pending
            // network with a different SSID.
            if (connector.pendingNetwork != null &&
                    connector.pendingNetwork.ssid.equals(this.ssid)) {
                // Cool, the pending network is the same
                connector.notifySuccess();
            } else {
                // Something went wrong.
                connector.notifyFailure(3);
            }
        }
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();

        if (this.owner.listener != null) {
            ((ConnectorListener)this.owner.listener).connector.notifyFailure(9);
            // With currentNetwork null, a later disconnect will not unregister this callback or
            // post a DisconnectTask.
            this.owner.currentNetwork = null;
        }
    }

    @Override
    public final void onLost(@NonNull final Network network) {
        super.onLost(network);

        if (this.owner.listener != null) {
            PanelWifiConnector connector = ((ConnectorListener)this.owner.listener).connector;
            final ScanEntry requested = connector.pendingNetwork2;
            if (requested != null) {
                if (connector.isConnectedTo(requested)) {
                    connector.notifySuccess();
                } else {
                    // Retries with the pending network before clearing it; the cleared field makes
                    // a later DisconnectTask skip this request.
                    connector.connect(connector.pendingNetwork2);
                    connector.pendingNetwork2 = null;
                }
            }

            this.owner.currentNetwork = null;
        }
    }

}
