/*
 * Replaces a programmatic scan with an explanation screen: startScan opens ExplainScanWifiActivity
 * and waits for the app to resume. On resume the anonymous callback unregisters itself. It then
 * reports whatever scan results WifiManager already holds, or error 0 when that list is empty.
 */
package wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.dordatix.android.wifi.ExplainScanWifiActivity;
import com.dordatix.logger.Logger;

public final class NativeWifiScanner extends WifiScanner {

    public final Context context;

    public NativeWifiScanner(final Context context, final WifiManager wifiManager, final Handler handler) {
        super(context, wifiManager, handler);
        this.context = context;
    }

    @Override
    public final void startScan(final ScanManager.ScanResultsListener listener) {
        // A screen is already showing, so the listener that requestScan just queued is answered
        // when that screen's callback runs.
        if (panelCallback != null) {
            Logger.debug("Native settings already opened, waiting for user input");
            return;
        }
        panelCallback = new PermissionCallback(ExplainScanWifiActivity.class) {
            @Override
            public final void onResumed() {
                final WifiScanner scanner = NativeWifiScanner.this;
                scanner.application.unregisterActivityLifecycleCallbacks(scanner.panelCallback);
                scanner.panelCallback = null;
                if (scanner.wifiManager.getScanResults().isEmpty()) {
                    scanner.notifyFailure(0);
                } else {
                    scanner.notifyResults();
                }
            }
        };
        application.registerActivityLifecycleCallbacks(panelCallback);

        Intent causeIntent = new Intent(context, ExplainScanWifiActivity.class);
        causeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(causeIntent);

        // Marks the scan busy so that later requestScan calls only join the listener list.
        scanInProgress = true;
    }
}
