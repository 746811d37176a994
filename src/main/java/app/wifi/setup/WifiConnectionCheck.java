/*
 * Runnable, posted to the main thread by WifiSetupPresenter, that picks the connection state the
 * view shows. It records the current WifiInfo on the presenter only when it shows connected.
 */
package app.wifi.setup;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.util.Pair;

import java.util.List;

import wifi.WifiConfigUtils;

public final class WifiConnectionCheck implements Runnable {
    public final WifiSetupPresenter presenter;
    public final boolean wifiEnabled;

    public WifiConnectionCheck(WifiSetupPresenter presenter, boolean z) {
        this.presenter = presenter;
        this.wifiEnabled = z;
    }

    @Override
    public final void run() {
        // Cleared first, so every outcome except showConnected leaves it null.
        this.presenter.connectedWifi = null;
        if (!this.wifiEnabled) {
            this.presenter.view.showDisconnected();
            return;
        }
        WifiInfo connectionInfo = this.presenter.wifiController.settings.monitor.getCurrentWifiInfo();
        // Falls back to the second element of the monitor's first connected-network pair when
        // there is no current info.
        if (connectionInfo == null && this.presenter.wifiController.settings.monitor.getConnectedNetworks().size() > 0) {
            connectionInfo = (WifiInfo) ((Pair) this.presenter.wifiController.settings.monitor.getConnectedNetworks().get(0)).second;
        }
        if (connectionInfo == null) {
            this.presenter.view.showDisconnected();
            return;
        }
        boolean secured = true;
        List<ScanResult> scanResults = this.presenter.wifiController.getScanResults();
        String ssid = connectionInfo.getSSID();
        for (ScanResult scanResult : scanResults) {
            // Both sides are unquoted, so a quoted SSID from WifiInfo still matches the scan SSID.
            if (WifiConfigUtils.unquote(ssid).equals(WifiConfigUtils.unquote(scanResult.SSID))) {
                // Only the first scan result with a matching SSID decides: a secured non-EAP
                // network shows connected, while an open or EAP network shows connecting.
                if (WifiConfigUtils.isSecured(scanResult) && !scanResult.capabilities.contains("EAP")) {
                    secured = false;
                }
                if (secured) {
                    this.presenter.view.showConnecting(connectionInfo.getSSID());
                    return;
                } else {
                    this.presenter.connectedWifi = connectionInfo;
                    this.presenter.view.showConnected(connectionInfo.getSSID());
                    return;
                }
            }
        }
        // No matching scan result counts as connected.
        this.presenter.connectedWifi = connectionInfo;
        this.presenter.view.showConnected(connectionInfo.getSSID());
    }
}
