/*
 * Bounds a Bonjour scan in time. On each tick while the discovery is still scanning it stops and
 * restarts the discovery. When the countdown ends it stops the scan and sends error 4 to the scan
 * listener.
 */
package discovery;

import android.os.CountDownTimer;
import com.dordatix.logger.Logger;

public final class ScanTimeoutTimer extends CountDownTimer {
    public final BonjourDiscovery discovery;

    public ScanTimeoutTimer(BonjourDiscovery discovery, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.discovery = discovery;
    }

    @Override
    public final void onFinish() {
        Logger.debug("Scan time-out : expected service not found.");
        BonjourDiscovery discovery = this.discovery;
        discovery.scanning = false;
        discovery.stopScan();
        BonjourDiscovery.ScanListener listener = discovery.listener;
        // Without a listener the time-out is only logged.
        if (listener != null) {
            ((BonjourScanErrorHandler) listener).onBonjourError(4);
        }
    }

    // Restarts the discovery on every tick while the scan is still running.
    @Override
    public final void onTick(long j) {
        BonjourDiscovery discovery = this.discovery;
        if (discovery.scanning) {
            discovery.stopScan();
            discovery.startDiscovery();
        }
    }
}
