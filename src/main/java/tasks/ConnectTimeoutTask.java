package tasks;

import com.dordatix.logger.Logger;

import wifi.WifiConnector;

/**
 * Posted by WifiConnector.enableNetwork: the connection did not complete in time, so the attempt
 * fails with code 3, as the other connection checks do.
 */
public final class ConnectTimeoutTask implements Runnable {

    public final WifiConnector owner;
    public final int kind;

    public ConnectTimeoutTask(final WifiConnector owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Logger.warn("Connection timeout reached for %s", this.owner.pendingNetwork != null ? this.owner.pendingNetwork.ssid : null);
        this.owner.notifyFailure(3);
    }
}
