/*
 * Runs after a disconnect delay. If the owner's listener leads to a panel connector that still has
 * a pending second network, it reports success when the phone is already on that network;
 * otherwise it starts connecting to it and clears the pending entry.
 */
package wifi;

/**
 * Delayed follow-up of a disconnection: completes or retries the requested panel connection.
 */
public final class DisconnectTask implements Runnable {

    public final NetworkConnector owner;

    public DisconnectTask(final NetworkConnector owner, final String deviceName) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final NetworkConnector.ConnectionListener listener = owner.listener;
        if (listener != null) {
            // The listener must be a ConnectorListener; any other implementation throws
            // ClassCastException at this cast.
            final PanelWifiConnector connector = ((ConnectorListener) listener).connector;
            final ScanEntry requested = connector.pendingNetwork2;
            if (requested != null) {
                if (connector.isConnectedTo(requested)) {
                    connector.notifySuccess();
                } else {
                    connector.connect(connector.pendingNetwork2);
                    // Cleared after connect, so a later run of this task or of onLost finds null
                    // and does nothing more for the same request.
                    connector.pendingNetwork2 = null;
                }
            }
        }
    }
}
