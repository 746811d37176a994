package app.obveza.install;

import app.install3.SetupKeys;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;

import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ie.GetIERequestFrame;
import com.dordatix.obveza.frames.ie.GetIEResponseFrame;

import net.quavotia.RequestError;
import obveza.tags.ObvezaLogTags;

/**
 * Asks the station for its network IE (7) (the app.workflow twin of the kit's ObvezaGetNetwork):
 * an empty answer means the station holds no network, NO_CONFIGURATION. The kit decoded a
 * non-empty answer into selectedWifi / wifiPassword / networkStaticConfiguration through a native
 * IeFactory.parseNetworkInfo that the station library here does not declare, so the station's
 * configuration is taken (HAS_CONFIGURATION) only when the flow already holds that network and its
 * password (the rejoin branch needs both); otherwise the full Wi-Fi choice runs (NO_CONFIGURATION).
 * A timeout records request error 17 and raises ObvezaInstallException, as the kit did.
 */
public final class CheckConfigurationSwitch extends SwitchBlock<CheckConfigurationSwitch.Result> {

    public enum Result {
        NO_CONFIGURATION,
        HAS_CONFIGURATION
    }

    public CheckConfigurationSwitch() {
        addOutput(ObvezaLogTags.obvezaServiceTag);
        addInput(SetupKeys.selectedWifi);
        addInput(SetupKeys.wifiPassword);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    @Override
    public void startWith(final Context2 context) {
        ObvezaConnection connection = requireParameter(ObvezaLogTags.obvezaServiceTag);
        connection.sendFrame(new GetIERequestFrame(7, new ObvezaRequest.ResponseListener<GetIEResponseFrame>() {
            @Override
            public void onResponse(GetIEResponseFrame response) {
                byte[] data = response.getData();
                if (data == null || data.length == 0) {
                    evaluate(Result.NO_CONFIGURATION);
                } else if (getParameter(SetupKeys.selectedWifi) != null && getParameter(SetupKeys.wifiPassword) != null) {
                    evaluate(Result.HAS_CONFIGURATION);
                } else {
                    Logger.debug("GETIE network: station configured, network not known to the flow");
                    evaluate(Result.NO_CONFIGURATION);
                }
            }

            @Override
            public boolean onTimeout() {
                Logger.error("GetIERequestFrame - timeout");
                setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestError(17, "IE request timeout"));
                ((WorkflowController) CheckConfigurationSwitch.this.context).handleException(new ObvezaInstallException());
                return true;
            }
        }));
    }
}
