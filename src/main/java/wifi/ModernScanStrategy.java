/*
 * Acts on a chosen scan result on Q and later by connecting directly from its SSID and
 * capabilities, with no check for saved configurations.
 */
package wifi;

import android.net.wifi.ScanResult;

public final class ModernScanStrategy implements ScanStrategyHolder.ScanStrategy {
    @Override
    public void scan(final ScanResult result, final ConnectivityAdapter adapter) {
        final ScanEntry.Builder builder = ScanEntry.fromScanResult(result);
        final ScanEntry entry = builder.build();
        adapter.owner.connect(entry, adapter.callback);
    }
}
