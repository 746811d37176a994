/*
 * Builds the wifi connector for the running platform, sharing one main-looper handler. Q and R get
 * a panel connector, and S and later get a system connector that uses the shared network monitor
 * holder. Older versions get the base connector.
 */
package wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class WifiScanManagerFactory {
    public static interface ScanEventListener {
        void onConnected(final String ssid, final String bssid);

        void onFailure(final int errorCode);
    }

    public abstract static class BaseScanHelper {
    }

    public final WifiConnector scanner;

    public WifiScanManagerFactory(final Context context) {
        // The literal names match Context.WIFI_SERVICE and Context.CONNECTIVITY_SERVICE.
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        final Looper looper = Looper.getMainLooper();
        final Handler handler = new Handler(looper);
        final int sdkVersion = Build.VERSION.SDK_INT;

        // 29 is Q and 31 is S, so below 29 is pre-Q and 29 or 30 is Q or R.
        if (sdkVersion < 29) {
            // < android Q
            this.scanner = new WifiConnector(context, wifiManager, connectivityManager, handler);
        } else if (sdkVersion < 31) {
            // android Q or R
            final NetworkConnector networkConnector = new NetworkConnector(connectivityManager, handler);
            this.scanner = new PanelWifiConnector(context, wifiManager, connectivityManager, handler, networkConnector);
        } else {
            // >= android S
            final NetworkConnector networkConnector = new NetworkConnector(connectivityManager, handler);
            // The holder is created on the first S-or-later construction and reused by every later
            // factory, so it registers with PermissionMonitor only once.
            if (WifiNetworkMonitorHolder.instance == null) {
                WifiNetworkMonitorHolder.instance = new WifiNetworkMonitorHolder(context);
            }

            final WifiNetworkMonitorHolder holder = WifiNetworkMonitorHolder.instance;
            this.scanner = new SystemWifiConnector(context, wifiManager, connectivityManager, handler, networkConnector, holder);
        }
    }
}
