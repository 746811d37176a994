/*
 * Wraps a PanelWifiConnector as the listener that its connect installs on NetworkConnector.
 */
package wifi;

public final class ConnectorListener implements NetworkConnector.ConnectionListener {

    public final PanelWifiConnector connector;

    public ConnectorListener(final PanelWifiConnector connector) {
        this.connector = connector;
    }
}
