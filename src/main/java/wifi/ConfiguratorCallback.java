/*
 * Wraps a ConnectivityAdapter as the result callback handed to the wifi configuration dialog,
 * keeping it as a ScanListener.
 */
package wifi;

import com.dordatix.android.wifi.configurator.WifiConfigurationDialog;

public final class ConfiguratorCallback implements WifiConfigurationDialog.ResultCallback {
    public final ScanStrategyHolder.ScanListener callback;

    public ConfiguratorCallback(final ConnectivityAdapter adapter) {
        this.callback = adapter;
    }
}
