/*
 * Guava function that turns one raw scan entry into a WifiNetwork, using the same translation as
 * the probe callback. The SSID and key type are copied, the RSSI goes through WifiSignal.fromRssi,
 * and the security mode goes through WifiNetwork.securityFromCode.
 */
package app.wifi2;

import app.location.WifiNetwork;

import com.dordatix.obveza.frames.ObvezaWifiScanResponseFrame;
import com.google.common.base.Function;

public final class WifiScanMapper implements Function {
    @Override
    public final Object apply(Object obvezaWifiScanResponse) {
        ObvezaWifiScanResponseFrame.WifiScanResponse response = (ObvezaWifiScanResponseFrame.WifiScanResponse) obvezaWifiScanResponse;
        return new WifiNetwork(response.getSSID(), WifiSignal.fromRssi(Integer.valueOf(response.getRssiSignalValue())), WifiNetwork.securityFromCode(response.getSecurityMode()), response.getKeyType());
    }
}
