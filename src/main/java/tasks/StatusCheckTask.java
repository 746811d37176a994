package tasks;

import com.dordatix.logger.Logger;

import wifi.ScanEntry;
import wifi.WifiConnector;

/**
 * Posted by WifiConnector.enableNetwork: checks the current connection in case no state broadcast
 * came, and reports success when the device is already on the pending network.
 */
public final class StatusCheckTask implements Runnable {

    public final WifiConnector owner;
    public final int kind;

    public StatusCheckTask(final WifiConnector owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final ScanEntry pending = this.owner.pendingNetwork;
        if (pending != null && this.owner.isConnectedTo(pending)) {
            Logger.verbose("Status check: connected to %s", pending.ssid);
            this.owner.notifySuccess();
        }
    }
}
