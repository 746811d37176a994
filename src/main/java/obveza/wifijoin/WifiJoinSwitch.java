package obveza.wifijoin;

import analytics.AnalyticsEvent;
import app.analytics.EventTracker;
import app.install3.SetupKeys;
import app.location.WifiNetwork;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.WifiJoinRequestFrame;
import com.dordatix.obveza.frames.WifiJoinResponseFrame;

import obveza.tags.ObvezaLogTags;

/**
 * Joins the station to the chosen Wi-Fi network (selectedWifi with wifiPassword) and goes on with
 * the case of the station's join answer (the app.workflow twin of the kit's ObvezaWifiJoin): OK, or
 * the error the station reports; an answer the app does not know is ERR_UNKNOWN. InstallFlows
 * gives each error the Wi-Fi join error message and a return to the network choice.
 */
public final class WifiJoinSwitch extends SwitchBlock<WifiJoinSwitch.Result> {

    public enum Result {
        OK,
        ERR_NO_SSID,
        ERR_PSK_NEEDED,
        ERR_BAD_PWD,
        ERR_BAD_CRYPTO,
        ERR_INTERNAL_ERR,
        ERR_LOWRADIO,
        ERR_REJECTED,
        ERR_TIMEOUT,
        ERR_UNKNOWN
    }

    public WifiJoinSwitch() {
        addOutput(ObvezaLogTags.obvezaServiceTag);
        addOutput(SetupKeys.selectedWifi);
        addOutput(SetupKeys.wifiPassword);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    /** The case of the station's join answer. */
    public static Result resultOf(WifiJoinResponseFrame.JoinAck ack) {
        switch (ack) {
            case WIFI_JOIN_OK:
                return Result.OK;
            case WIFI_JOIN_NO_SSID:
                return Result.ERR_NO_SSID;
            case WIFI_JOIN_PSK_NEEDED:
                return Result.ERR_PSK_NEEDED;
            case WIFI_JOIN_BAD_PWD:
                return Result.ERR_BAD_PWD;
            case WIFI_JOIN_BAD_CRYPTO:
                return Result.ERR_BAD_CRYPTO;
            case WIFI_JOIN_INTERNAL_ERR:
                return Result.ERR_INTERNAL_ERR;
            case WIFI_JOIN_LOWRADIO:
                return Result.ERR_LOWRADIO;
            case WIFI_JOIN_REJECTED:
                return Result.ERR_REJECTED;
            case WIFI_JOIN_TIMEOUT:
                return Result.ERR_TIMEOUT;
            default:
                return Result.ERR_UNKNOWN;
        }
    }

    @Override
    public void startWith(Context2 context) {
        ObvezaConnection connection = requireParameter(ObvezaLogTags.obvezaServiceTag);
        WifiNetwork wifi = (WifiNetwork) requireParameter(SetupKeys.selectedWifi);
        String password = (String) requireParameter(SetupKeys.wifiPassword);
        // The security code the app keeps (OPEN 0, WEP 1, WPA 2, WPA2 3) gives the station's mode.
        int securityMode = WifiJoinRequestFrame.SecurityMode.getSecModeByWifiSecurity(wifi.security.ordinal());
        connection.sendFrame(new WifiJoinRequestFrame(wifi.ssid, password, securityMode, true,
                new ObvezaRequest.ResponseListener<WifiJoinResponseFrame>() {
                    @Override
                    public void onResponse(WifiJoinResponseFrame response) {
                        Result result = resultOf(response.getAckEnumValue());
                        Logger.debug("case: %s ,ack:%d", result, response.getAckValue());
                        AnalyticsEvent event = new AnalyticsEvent("OBVEZA_WIFI_JOIN", 1);
                        // The raw answer is reported, so answers read as ERR_UNKNOWN stay apart.
                        event.putInt(response.getAckValue(), "code");
                        EventTracker.track(event);
                        evaluate(result);
                    }

                    @Override
                    public boolean onTimeout() {
                        return false;
                    }
                }));
    }
}
