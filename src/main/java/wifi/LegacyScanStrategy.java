/*
 * Acts on a chosen scan result on older platforms. If a saved configuration already has the same
 * SSID, it connects right away through the adapter's owner. Otherwise it shows a configuration
 * dialog that reports back through a ConfiguratorCallback.
 */
package wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.dordatix.android.wifi.configurator.WifiConfigurationDialog;

import java.util.List;

public final class LegacyScanStrategy implements ScanStrategyHolder.ScanStrategy {
    public final Context context;
    public final WifiManager wifiManager;

    /*
     * Scan strategy constructor
     */
    public LegacyScanStrategy(final Context context, final WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void scan(final ScanResult result, final ConnectivityAdapter adapter) {
        // May return null, and in that case the loop is skipped and the dialog is shown.
        final List<WifiConfiguration> configurations = this.wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (final WifiConfiguration configuration : configurations) {
                // Saved SSIDs are kept in quotes, so they are unquoted before comparing. For
                // example, Home in quotes matches the scan SSID Home. The first match connects and
                // returns.
                if (result.SSID.equals(WifiConfigUtils.unquote(configuration.SSID))) {
                    final ScanEntry.Builder builder = ScanEntry.fromScanResult(result);
                    final ScanEntry entry = builder.build();
                    adapter.owner.connect(entry, adapter.callback);
                    return;
                }
            }
        }

        // Reached only when no saved configuration matches the scanned SSID.
        final WifiConfigurationDialog dialog = new WifiConfigurationDialog(this.context, result);
        dialog.show(new ConfiguratorCallback(adapter));
    }
}
