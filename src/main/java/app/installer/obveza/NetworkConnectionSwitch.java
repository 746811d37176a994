package app.installer.obveza;

import analytics.AnalyticsEvent;
import app.analytics.EventTracker;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;

import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.CheckNetworkFrame;
import com.dordatix.obveza.frames.CheckNetworkResponseFrame;

import net.quavotia.RequestError;
import obveza.tags.ObvezaLogTags;

/**
 * Has the station check its Internet access on the joined network (the app.workflow twin of the
 * kit's ObvezaCheckNetwork): OK with access; without it the station's detailed answer gives the
 * case: HTTP only -> REQUIRE_SET_HTTP_FLAG, an address/DNS/DHCP failure ->
 * REQUIRE_STATIC_CONFIGURATION, a VPN failure -> VPN_FAILURE, anything else FAIL. A timeout
 * records request error 13 and raises ObvezaInstallException.
 */
public final class NetworkConnectionSwitch extends SwitchBlock<NetworkConnectionSwitch.Result> {

    public enum Result {
        OK,
        REQUIRE_SET_HTTP_FLAG,
        REQUIRE_STATIC_CONFIGURATION,
        VPN_FAILURE,
        FAIL
    }

    public NetworkConnectionSwitch() {
        addOutput(ObvezaLogTags.obvezaServiceTag);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    /** The case of the station's network check answer. */
    public static Result resultOf(CheckNetworkResponseFrame frame) {
        if (frame.hasInternetAccess()) {
            return Result.OK;
        }
        switch (frame.getExactObvezaCheckResult()) {
            case OK_BUT_HTTP_ONLY:
                return Result.REQUIRE_SET_HTTP_FLAG;
            case ERROR_ARP:
            case ERROR_DNS:
            case ERROR_DHCP:
                return Result.REQUIRE_STATIC_CONFIGURATION;
            case ERROR_VPN_FAIL:
                return Result.VPN_FAILURE;
            default:
                return Result.FAIL;
        }
    }

    @Override
    public void startWith(final Context2 context) {
        ObvezaConnection connection = requireParameter(ObvezaLogTags.obvezaServiceTag);
        connection.sendFrame(new CheckNetworkFrame(new ObvezaRequest.ResponseListener<CheckNetworkResponseFrame>() {
            @Override
            public boolean onTimeout() {
                Logger.debug("CheckNetwork - timeout");
                setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestError(13, "ObvezaCheckNetwork request timeout"));
                ((WorkflowController) NetworkConnectionSwitch.this.context).handleException(new ObvezaInstallException());
                return true;
            }

            @Override
            public void onResponse(CheckNetworkResponseFrame frame) {
                Integer value = frame.getRawNetworkCheckResult();
                if (value == null) {
                    // No answer code: neither access nor a known failure.
                    Logger.error("The checknetwork result was null");
                    evaluate(Result.FAIL);
                    return;
                }
                AnalyticsEvent event = new AnalyticsEvent("OBVEZA_CHECK_NETWORK", 1);
                event.putInt(value, "code");
                EventTracker.track(event);
                // Internet access wins over the detailed result.
                evaluate(resultOf(frame));
            }
        }));
    }
}
