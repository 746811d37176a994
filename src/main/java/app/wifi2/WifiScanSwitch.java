package app.wifi2;

import analytics.AnalyticsEvent;
import app.analytics.EventTracker;
import app.install3.SetupKeys;
import app.location.WifiNetwork;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

import com.dordatix.installer.data.WifiSecurity;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ObvezaWifiScanRequestFrame;
import com.dordatix.obveza.frames.ObvezaWifiScanResponseFrame;

import obveza.tags.ObvezaLogTags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has the station scan the Wi-Fi networks it sees (the app.workflow twin of the kit's
 * ObvezaScanWifi): on success the networks, one per SSID (the strongest entry) sorted by SSID, are
 * stored under AVAILABLE_WIFI for the network list, and the step goes on with SCAN_SUCCESSFUL;
 * a scan error goes on with its own case.
 */
public final class WifiScanSwitch extends SwitchBlock<WifiScanSwitch.Result> {

    public enum Result {
        SCAN_SUCCESSFUL,
        ERR_FATAL,
        ERR_HW,
        ERR_MEMORY,
        ERR_UNKNOWN
    }

    public WifiScanSwitch() {
        addOutput(ObvezaLogTags.obvezaServiceTag);
        addInput(SetupKeys.AVAILABLE_WIFI);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    /** A scan entry as the app keeps a network: RSSI (lower is stronger) as a level 1..4. */
    public static WifiNetwork toNetwork(ObvezaWifiScanResponseFrame.WifiScanResponse entry) {
        WifiSecurity.Security[] securities = WifiSecurity.Security.values();
        int code = entry.getSecurityMode();
        WifiSecurity.Security security = code >= 0 && code < securities.length ? securities[code] : WifiSecurity.Security.WPA;
        int rssi = entry.getRssiSignalValue();
        int level = rssi < 60 ? 4 : rssi < 70 ? 3 : rssi < 80 ? 2 : 1;
        return new WifiNetwork(entry.getSSID(), entry.getChannelNumber(), security, level);
    }

    /** One network per SSID (the entry with the strongest signal), sorted by SSID. */
    public static List<WifiNetwork> toNetworks(List<ObvezaWifiScanResponseFrame.WifiScanResponse> entries) {
        Map<String, ObvezaWifiScanResponseFrame.WifiScanResponse> bySsid = new HashMap<>();
        for (ObvezaWifiScanResponseFrame.WifiScanResponse entry : entries) {
            ObvezaWifiScanResponseFrame.WifiScanResponse seen = bySsid.get(entry.getSSID());
            if (seen == null || seen.getRssiSignalValue() > entry.getRssiSignalValue()) {
                bySsid.put(entry.getSSID(), entry);
            }
        }
        List<WifiNetwork> networks = new ArrayList<>();
        for (ObvezaWifiScanResponseFrame.WifiScanResponse entry : bySsid.values()) {
            networks.add(toNetwork(entry));
        }
        networks.sort((a, b) -> a.ssid.compareTo(b.ssid));
        return networks;
    }

    @Override
    public void startWith(Context2 context) {
        ObvezaConnection connection = requireParameter(ObvezaLogTags.obvezaServiceTag);
        Logger.info("Start wifi scanning");
        connection.sendFrame(new ObvezaWifiScanRequestFrame(new ObvezaRequest.ResponseListener<ObvezaWifiScanResponseFrame>() {
            @Override
            public void onResponse(ObvezaWifiScanResponseFrame response) {
                AnalyticsEvent event = new AnalyticsEvent("OBVEZA_SCAN_WIFI", 1);
                event.putInt(response.getValue(), "code");
                EventTracker.track(event);
                switch (response.getErrorCode()) {
                    case OK:
                        setParameter(SetupKeys.AVAILABLE_WIFI, toNetworks(response.getScanResponse()));
                        evaluate(Result.SCAN_SUCCESSFUL);
                        break;
                    case ERR_FATAL:
                        evaluate(Result.ERR_FATAL);
                        break;
                    case ERR_HW:
                        evaluate(Result.ERR_HW);
                        break;
                    case ERR_MEMORY:
                        evaluate(Result.ERR_MEMORY);
                        break;
                    default:
                        evaluate(Result.ERR_UNKNOWN);
                        break;
                }
            }

            @Override
            public boolean onTimeout() {
                return false;
            }
        }));
    }
}
