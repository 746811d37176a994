/*
 * Handles the device's reply to a Wi-Fi probe on behalf of a WifiProbeStep and sets a ProbeResult
 * on that step. On timeout it stores a RequestError with code 23 under the product-install error
 * key on the step. It then passes an ObvezaInstallException to the step's context, which must be a
 * WorkflowController. A successful reply is reduced to one scan entry per SSID. If the step's
 * target SSID is among them, that entry becomes a WifiNetwork, is stored as the selected Wi-Fi,
 * and the result is FOUND. Other error codes map to specific failure results.
 */
package app.wifi2;

import app.install3.SetupKeys;
import app.location.WifiNetwork;
import app.product.errors.ProductInstallErrorPresenter;
import app.store.NamedKey;
import app.workflow2.WorkflowController;

import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.obveza.FrameParser;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ObvezaWifiScanResponseFrame;
import com.dordatix.obveza.frames.WifiProbeResponseFrame;

import net.quavotia.RequestError;

import java.util.HashMap;
import java.util.List;

public final class WifiProbeCallback implements ObvezaRequest.ResponseListener<WifiProbeResponseFrame> {
    public final WifiProbeStep owner;

    public WifiProbeCallback(WifiProbeStep owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTimeout() {
        NamedKey key = ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY;
        RequestError requestError = new RequestError(23, "ObvezaProbe error");
        this.owner.setParameter(key, requestError);
        ((WorkflowController) owner.context).handleException(new ObvezaInstallException());
        return true;
    }

    @Override
    public final void onResponse(WifiProbeResponseFrame frameParser) {
        WifiProbeResponseFrame response = (WifiProbeResponseFrame) frameParser;
        // Branches on the error code's enum position, so reordering that enum's constants changes
        // which result each reply gives; any position above 3 gives ERR_UNKNOWN.
        switch (response.getErrorCode().ordinal()) {
            case 0: {
                List<ObvezaWifiScanResponseFrame.WifiScanResponse> wifiScanResponse = response.getScanResponse();
                // One scan result per SSID
                HashMap<String, ObvezaWifiScanResponseFrame.WifiScanResponse> hashMap = new HashMap<>();
                for (ObvezaWifiScanResponseFrame.WifiScanResponse obvezaWifiScanResponse : wifiScanResponse) {
                    ObvezaWifiScanResponseFrame.WifiScanResponse wifiScan = hashMap.get(obvezaWifiScanResponse.getSSID());
                    // For a repeated SSID, the entry with the numerically lower RSSI value is
                    // kept, and on a tie the first one stays. For example, if -50 is stored and
                    // -70 arrives, -50 > -70 holds and -70 replaces it; if -70 is stored and -50
                    // arrives, -70 stays.
                    if (wifiScan == null || wifiScan.getRssiSignalValue() > obvezaWifiScanResponse.getRssiSignalValue()) {
                        hashMap.put(obvezaWifiScanResponse.getSSID(), obvezaWifiScanResponse);
                    }
                }
                // Looks up the step's target SSID; when it is absent, control falls through to
                // NOT_FOUND and no selected network is stored.
                final ObvezaWifiScanResponseFrame.WifiScanResponse wifiScan = hashMap.get(owner.ssidToProbe);
                if (wifiScan != null) {
                    // Raw RSSI is turned into a signal level through WifiSignal and the
                    // security-mode code is translated through WifiNetwork; the SSID and key type
                    // are copied as they are.
                    final WifiNetwork result = new WifiNetwork(wifiScan.getSSID(), WifiSignal.fromRssi(Integer.valueOf(wifiScan.getRssiSignalValue())), WifiNetwork.securityFromCode(wifiScan.getSecurityMode()), wifiScan.getKeyType());
                    owner.setParameter(SetupKeys.selectedWifi, result);
                    owner.setResult(WifiProbeStep.ProbeResult.FOUND);
                    // Returning here keeps the NOT_FOUND result below from overwriting FOUND.
                    return;
                }
                owner.setResult(WifiProbeStep.ProbeResult.NOT_FOUND);
                break;
            }
            case 1: {
                owner.setResult(WifiProbeStep.ProbeResult.ERR_FATAL);
                break;
            }
            case 2: {
                owner.setResult(WifiProbeStep.ProbeResult.ERR_HW);
                break;
            }
            case 3: {
                owner.setResult(WifiProbeStep.ProbeResult.ERR_MEMORY);
                break;
            }
            default: {
                owner.setResult(WifiProbeStep.ProbeResult.ERR_UNKNOWN);
            }
        }
    }
}
