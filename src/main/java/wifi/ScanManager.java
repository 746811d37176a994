/*
 * Picks the wifi scanner implementation by platform version and holds it, along with the listener
 * interface through which scan results and error codes are delivered.
 */
package wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class ScanManager {
    public final WifiScanner scanner;

    public ScanManager(final Context context) {
        final WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final Handler handler = new Handler(Looper.getMainLooper());
        // Q and later get NativeWifiScanner, and older versions get WifiScanner. Both receive the
        // application's WifiManager and a main-looper handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.scanner = new NativeWifiScanner(context, manager, handler);
        } else {
            this.scanner = new WifiScanner(context, manager, handler);
        }
    }

    /**
     * Scan outcome listener: onResults receives the scan list, and onError receives a numeric
     * code.
     */
    public static interface ScanResultsListener {
        void onResults(List<ScanResult> results);

        void onError(int errorCode);
    }
}
