package picker;

import android.net.wifi.ScanResult;
import android.os.Handler;

import com.dordatix.logger.Logger;
import com.google.android.material.search.WifiEnableOrScanTimeoutTask;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import wifi.DispatchRunnable;
import wifi.WifiConnectivity;

/**
 * Scan presenter of the WAC product picker. ProductPickerActivity posts scanTask and, 60 s later,
 * timeoutTask on handler. Each scan hands the products whose SSID matches ssidPattern to
 * dismissHandler, which shows them in the picker; while none is found (or a scan fails) it scans
 * again after RESCAN_DELAY_MS. The timeout ends the picker without a product.
 */
public final class ScanController implements PickerPresenter {
    static final long RESCAN_DELAY_MS = 5000L;

    public final WifiConnectivity connectivity;
    public final Handler handler;
    public final DispatchRunnable scanTask;
    public final WifiEnableOrScanTimeoutTask timeoutTask;
    public final WifiConnectivity.ScanCallback scanListener;
    public Pattern ssidPattern;
    public DialogDismissTask dismissHandler;

    public ScanController(WifiConnectivity connectivity, Handler handler) {
        this.connectivity = connectivity;
        this.handler = handler;
        this.scanTask = new DispatchRunnable(this, 2);
        this.timeoutTask = new WifiEnableOrScanTimeoutTask(this, 2);
        this.scanListener = new WifiConnectivity.ScanCallback() {
            @Override
            public void onScanResults(List<ScanResult> scanResults) {
                onResults(scanResults);
            }

            @Override
            public void onScanFailed() {
                Logger.warn("Product scan failed, scanning again");
                rescan();
            }
        };
    }

    void onResults(List<ScanResult> scanResults) {
        ArrayList<ScanResult> products = new ArrayList<>();
        for (ScanResult result : scanResults) {
            if (result.SSID != null && ssidPattern != null && ssidPattern.matcher(result.SSID).matches()) {
                products.add(result);
            }
        }
        if (dismissHandler != null) {
            dismissHandler.onProducts(products);
        }
        if (products.isEmpty()) {
            rescan();
        }
    }

    private void rescan() {
        handler.removeCallbacks(scanTask);
        handler.postDelayed(scanTask, RESCAN_DELAY_MS);
    }

    /** Stops scanning: no further scan, no timeout, and the scan in progress is dropped. */
    public void stop() {
        handler.removeCallbacks(scanTask);
        handler.removeCallbacks(timeoutTask);
        connectivity.cancelAll();
    }

    /** Run by timeoutTask: scanning stops and the picker ends without a product. */
    public void onTimeout() {
        Logger.warn("No product picked before the timeout");
        DialogDismissTask listener = dismissHandler;
        stop();
        if (listener != null) {
            listener.run();
        }
    }
}
