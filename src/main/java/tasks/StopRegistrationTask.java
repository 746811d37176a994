package tasks;

import com.dordatix.logger.Logger;

import wifi.PermissionMonitor;

/**
 * Posted by ForegroundWatcher when the last activity pauses: stops the network registration that
 * the monitor's callback started, so the next resume registers again.
 */
public final class StopRegistrationTask implements Runnable {

    public final PermissionMonitor monitor;
    public final int kind;

    public StopRegistrationTask(final PermissionMonitor monitor, final int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Logger.verbose("Stop registration");
        this.monitor.registering = false;
        if (this.monitor.callback != null) {
            this.monitor.callback.cancel();
        }
    }
}
