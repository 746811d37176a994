/*
 * Chooses how a picked scan result is turned into a connection, based on platform version. Q and
 * later connect directly, and older versions first check saved configurations.
 */
package wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;

public final class ScanStrategyHolder {
    public interface ScanListener {
    }

    /**
     * Interface to handle a scanned network depending on platform implementation.
     */
    public interface ScanStrategy {
        void scan(final ScanResult result, ConnectivityAdapter adapter);
    }

    public final ScanStrategy strategy;

    public ScanStrategyHolder(final Context context) {
        // Taken from the application context. Only the legacy strategy uses it.
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        // Selected once at construction, so the strategy stays fixed for the holder's life.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.strategy = new ModernScanStrategy();
        } else {
            this.strategy = new LegacyScanStrategy(context, wifiManager);
        }
    }
}
