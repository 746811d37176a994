package obveza.wifijoin;

import analytics.AnalyticsEvent;
import app.analytics.EventTracker;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.StartDhcpRequestFrame;
import com.dordatix.obveza.frames.StartDhcpResponseFrame;

import obveza.tags.ObvezaLogTags;

/**
 * After the station joined the Wi-Fi network, asks it to start DHCP and goes on with the case of
 * its answer (the app.workflow twin of the kit's ObvezaStartDhcp): SUCCESS, or the address check
 * that failed; an answer the app does not know is UNKNOWN.
 */
public final class WifiJoinCheckSwitch extends SwitchBlock<WifiJoinCheckSwitch.Result> {

    public enum Result {
        SUCCESS,
        FAILED,
        ERR_CHECK_ARP,
        ERR_CHECK_DNS,
        ERR_CHECK_DHCP,
        ERR_DHCP_TIMEOUT,
        UNKNOWN
    }

    public WifiJoinCheckSwitch() {
        addOutput(ObvezaLogTags.obvezaServiceTag);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    /** The case of the station's DHCP answer. */
    public static Result resultOf(StartDhcpResponseFrame.Ack ack) {
        switch (ack) {
            case SUCCESS:
                return Result.SUCCESS;
            case FAILED:
                return Result.FAILED;
            case LWIPMGT_ERR_CHECK_ARP:
                return Result.ERR_CHECK_ARP;
            case LWIPMGT_ERR_CHECK_DNS:
                return Result.ERR_CHECK_DNS;
            case LWIPMGT_ERR_CHECK_DHCP:
                return Result.ERR_CHECK_DHCP;
            case LWIPMGT_ERR_DHCP_TIMEOUT:
                return Result.ERR_DHCP_TIMEOUT;
            default:
                return Result.UNKNOWN;
        }
    }

    @Override
    public void startWith(Context2 context) {
        ObvezaConnection connection = requireParameter(ObvezaLogTags.obvezaServiceTag);
        connection.sendFrame(new StartDhcpRequestFrame(new ObvezaRequest.ResponseListener<StartDhcpResponseFrame>() {
            @Override
            public void onResponse(StartDhcpResponseFrame response) {
                Result result = resultOf(response.getAckEnumValue());
                Logger.debug("case: %s ,ack:%d", result, response.getAck());
                AnalyticsEvent event = new AnalyticsEvent("OBVEZA_START_DHCP", 1);
                event.putInt(response.getAck(), "code");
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
