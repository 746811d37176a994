package app.wifi2;

import app.install3.SetupKeys;
import app.location.WifiNetwork;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ObvezaWifiScanResponseFrame;
import com.dordatix.obveza.frames.WifiProbeRequestFrame;
import com.dordatix.obveza.frames.WifiProbeResponseFrame;

import obveza.tags.ObvezaLogTags;

import java.util.List;

/**
 * Has the station look for the network the user named by hand (a hidden SSID, the network list's
 * probe choice; its name is the selectedWifi's SSID). FOUND stores what the station saw of it
 * (channel, security, signal) as the selectedWifi; NOT_FOUND when the station does not see it; a
 * probe error goes on with its own case.
 */
public final class WifiProbeSwitch extends SwitchBlock<WifiProbeSwitch.Result> {

    public enum Result {
        FOUND,
        NOT_FOUND,
        ERR_FATAL,
        ERR_HW,
        ERR_MEMORY,
        ERR_UNKNOWN
    }

    public WifiProbeSwitch() {
        addOutput(ObvezaLogTags.obvezaServiceTag);
        addOutput(SetupKeys.selectedWifi);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    @Override
    public void startWith(Context2 context) {
        ObvezaConnection connection = requireParameter(ObvezaLogTags.obvezaServiceTag);
        final WifiNetwork wanted = (WifiNetwork) requireParameter(SetupKeys.selectedWifi);
        Logger.info("Probe wifi %s", wanted.ssid);
        connection.sendFrame(new WifiProbeRequestFrame(wanted.ssid, new ObvezaRequest.ResponseListener<WifiProbeResponseFrame>() {
            @Override
            public void onResponse(WifiProbeResponseFrame response) {
                switch (response.getErrorCode()) {
                    case OK:
                        List<ObvezaWifiScanResponseFrame.WifiScanResponse> seen = response.getScanResponse();
                        for (ObvezaWifiScanResponseFrame.WifiScanResponse entry : seen) {
                            if (wanted.ssid.equals(entry.getSSID())) {
                                setParameter(SetupKeys.selectedWifi, WifiScanSwitch.toNetwork(entry));
                                evaluate(Result.FOUND);
                                return;
                            }
                        }
                        evaluate(Result.NOT_FOUND);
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
