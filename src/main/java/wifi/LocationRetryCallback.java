/*
 * Runs when the location-service panel flow ends. It removes the scanner's panel lifecycle
 * callback and rechecks whether location is enabled. If location is still off, it reports failure
 * code 2; if it is now on, it restarts the scan with the same listener.
 */
package wifi;

import com.dordatix.logger.Logger;

public final class LocationRetryCallback extends PermissionCallback {
    public final WifiScanner scanner;
    public final ScanManager.ScanResultsListener callback;

    public LocationRetryCallback(final WifiScanner scanner,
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

        final boolean permissionGranted = LocationUtils.isLocationEnabled(scanner.context);
        if (!permissionGranted) {
            Logger.debug("User refused to enable the location service");
            scanner.notifyFailure(2);
        } else {
            Logger.debug("User enable the location service.");
            scanner.requestScan(this.callback);
        }
    }
}
