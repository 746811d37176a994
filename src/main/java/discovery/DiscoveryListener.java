/*
 * Handles Bonjour browse events for a TimedServiceDiscovery owner. A found service ends the scan
 * if it passes either of the owner's registration-type checks and, when a device name is set, its
 * name begins with that name. Ending the scan clears the scanning flag, posts a task to the
 * main-thread executor, and queues resolve and stop-discovery tasks on the manager's executor. A
 * failure to start cancels the owner's timer and reports error 3. Every other event is only
 * logged.
 */
package discovery;

import android.os.CountDownTimer;
import app.bonjour.BonjourManager;
import app.bonjour.BonjourServiceInfo;
import app.bonjour.StartResolveTask;
import app.bonjour.StopDiscoveryTask;
import com.dordatix.logger.Logger;
import app.threading.MainThreadExecutorHolder;

public final class DiscoveryListener implements BonjourManager.DiscoveryListener {
    public final TimedServiceDiscovery owner;

    public DiscoveryListener(TimedServiceDiscovery owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceFound(BonjourServiceInfo serviceInfo, boolean b) {
        Logger.debug("Discovery service found");
        Logger.verbose("Discovery service found  " + serviceInfo.getFullName());
        String regType = serviceInfo.regType;
        TimedServiceDiscovery o = this.owner;
        if (o.isAuthSetupVersion(regType) || o.isAndAuthSetupVersion(regType)) {
            String deviceName = this.owner.deviceName;
            // A null device name accepts any service of a matching type; otherwise the name only
            // has to start with it, so a longer service name also matches.
            if (deviceName == null || serviceInfo.serviceName.startsWith(deviceName)) {
                // Cleared before anything is queued, so the time-out timer's ticks stop restarting
                // discovery.
                this.owner.scanning = false;
                MainThreadExecutorHolder.mainThreadExecutor.execute(new androidx.core.widget.CancelDiscoveryTimerTask(this, 2));
                TimedServiceDiscovery.ServiceResolveListener serviceResolveListener = this.owner.resolveListener;
                BonjourManager bm = this.owner.discoverer;
                Logger.verbose("Request resolve service : %s", serviceInfo);
                // The resolve task is submitted before the stop-discovery task, and its result
                // goes to the owner's resolveListener.
                StartResolveTask rt = new StartResolveTask(bm, serviceResolveListener, serviceInfo);
                bm.taskExecutor.execute(rt);
                StopDiscoveryTask task = new StopDiscoveryTask(bm, this);
                bm.taskExecutor.execute(task);
                return;
            }
            Logger.verbose("Unknown service name found %s - continue to scan", serviceInfo.serviceName);
            return;
        }
        Logger.debug("Unknown Service Type found %s - continue to scan", regType);
    }

    @Override
    public final void onServiceLost(BonjourServiceInfo serviceInfo) {
        Logger.debug("Discovery service lost");
        Logger.verbose("Discovery service lost  " + serviceInfo.getFullName());
    }

    @Override
    public final void onStartDiscoveryFailed(String s, int i) {
        Logger.debug("Discovery service fail to start %s - %d", s, i);
        BonjourDiscovery discovery = this.owner;
        CountDownTimer countDownTimer = discovery.stateListener;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        BonjourDiscovery.ScanListener scanListener = discovery.listener;
        // Error 3 is reported for a discovery that could not start; the listener is cast to
        // BonjourScanErrorHandler to receive it.
        if (scanListener != null) {
            ((BonjourScanErrorHandler) scanListener).onBonjourError(3);
        }
    }

    @Override
    public final void onDiscoveryStarted(String s) {
        Logger.debug("Discovery started for : %s", s);
    }

    @Override
    public final void onDiscoveryStopped(String s) {
        Logger.debug("Discovery stopped for : %s", s);
    }
}
