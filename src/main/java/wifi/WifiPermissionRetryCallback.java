/*
 * Runs when the permission panel flow ends. It removes the scanner's panel lifecycle callback and
 * rechecks the fine-location grant. If the grant is still missing, it reports failure code 1; if
 * it is now granted, it restarts the scan with the same listener.
 */
package wifi;

import android.content.pm.PackageManager;

import com.dordatix.logger.Logger;

import androidx.core.content.ContextCompat;

public final class WifiPermissionRetryCallback extends PermissionCallback {
    public final WifiScanner scanner;
    public final ScanManager.ScanResultsListener callback;

    public WifiPermissionRetryCallback(final WifiScanner scanner,
                                       final Class[] stoppedActivity,
                                       final ScanManager.ScanResultsListener callback) {
        super(stoppedActivity);
        this.scanner = scanner;
        this.callback = callback;
    }

    @Override
    public final void onPermissionResult() {
        final WifiScanner scanner = this.scanner;
        // Removed first and the field nulled, so the panel callback stops firing whatever the
        // outcome.
        scanner.application.unregisterActivityLifecycleCallbacks(scanner.panelCallback);
        scanner.panelCallback = null;

        // Reads the current grant state instead of relying on a result passed in.
        final boolean permissionGranted = ContextCompat.checkSelfPermission(
                scanner.context,
                "android.permission.ACCESS_FINE_LOCATION"
        ) == PackageManager.PERMISSION_GRANTED;

        if (!permissionGranted) {
            Logger.debug("User refuse once again to grant permission required for performing a wifi scan");
            scanner.notifyFailure(1);
        } else {
            Logger.debug("User grant us the permission required for performing a wifi scan");
            scanner.requestScan(this.callback);
        }
    }
}
