package app.wifi.channel;

import app.install3.SetupKeys;
import app.location.WifiNetwork;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

/**
 * Checks the band of the Wi-Fi network chosen for a WAC setup (selectedWifi): LOWER for a 2.4 GHz
 * channel (1 to 14), which the station joins, or for any channel when the station supports 5 GHz
 * networks (deviceSupport5GhzWifiNetwork); HIGHER for a 5 GHz channel the station cannot join
 * (InstallFlows then asks for another network).
 */
public final class WifiChannelSwitch extends SwitchBlock<WifiChannelSwitch.Result> {

    public enum Result {
        LOWER,
        HIGHER
    }

    /** The last 2.4 GHz channel. */
    public static final int LAST_LOWER_CHANNEL = 14;

    public WifiChannelSwitch() {
        addOutput(SetupKeys.selectedWifi);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    @Override
    public void startWith(Context2 context) {
        WifiNetwork wifi = (WifiNetwork) requireParameter(SetupKeys.selectedWifi);
        Boolean supports5Ghz = (Boolean) getParameter(SetupKeys.deviceSupport5GhzWifiNetwork);
        if (wifi.channel <= LAST_LOWER_CHANNEL || Boolean.TRUE.equals(supports5Ghz)) {
            evaluate(Result.LOWER);
        } else {
            evaluate(Result.HIGHER);
        }
    }
}
