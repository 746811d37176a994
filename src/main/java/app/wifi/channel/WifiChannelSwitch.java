package app.wifi.channel;

import app.install3.SetupKeys;
import app.location.WifiNetwork;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

/**
 * Checks the band of the Wi-Fi network chosen for a WAC setup (selectedWifi, whose channel holds the
 * connected network's frequency in MHz): LOWER for a 2.4 GHz network (up to 2484 MHz, channel 14's),
 * which the station joins, or for any network when the station supports 5 GHz networks
 * (deviceSupport5GhzWifiNetwork); HIGHER for a 5 GHz network the station cannot join (InstallFlows
 * then shows the WAC explanation page).
 */
public final class WifiChannelSwitch extends SwitchBlock<WifiChannelSwitch.Result> {

    public enum Result {
        LOWER,
        HIGHER
    }

    /** The frequency (MHz) of the last 2.4 GHz channel, 14. */
    public static final int LAST_LOWER_CHANNEL = 2484;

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
