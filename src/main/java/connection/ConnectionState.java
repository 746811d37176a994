/*
 * NetworkMonitor that only stores a connected flag set by callers; refresh, start and stop do
 * nothing, so isConnected reports the last value set, false initially.
 */
package connection;

import app.network2.NetworkMonitor;

public final class ConnectionState implements NetworkMonitor {

    public boolean connected;

    @Override
    public final void refresh() {
    }

    @Override
    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public final boolean isConnected() {
        return this.connected;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }
}
