package app.installer.obveza;

import app.install.impl.ProductInstallStepImpl;
import app.install3.SetupKeys;
import app.location.WifiNetwork;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow2.WorkflowController;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.DisconnectNetworkFrame;
import com.dordatix.obveza.frames.DisconnectNetworkResponseFrame;

import net.quavotia.RequestError;
import obveza.tags.ObvezaLogTags;

import java.lang.reflect.InvocationTargetException;

/**
 * Once the station's connection to the chosen network has been checked, has the station leave
 * that test connection (the app.workflow twin of the kit's ObvezaWifiDisconnect; the network
 * settings are written next, SetNetworkTask). An answer without error ends the step; an error
 * records request error 8, a timeout error 7, and both raise ObvezaInstallException.
 */
public final class WifiConnectionStep extends ObvezaStep {

    public WifiConnectionStep() {
        addOutput(ObvezaLogTags.serviceTag);
        addOutput(SetupKeys.selectedWifi);
    }

    @Override
    public final ProductInstallStepImpl getStepDescriptor() {
        return new ProductInstallStepImpl(19, "OBVEZA_WIFI_DISCONNECT", "OBVEZA");
    }

    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        ObvezaConnection connection = requireParameter(ObvezaLogTags.serviceTag);
        WifiNetwork wifi = (WifiNetwork) requireParameter(SetupKeys.selectedWifi);
        connection.sendFrame(new DisconnectNetworkFrame(wifi.ssid, new ObvezaRequest.ResponseListener<DisconnectNetworkResponseFrame>() {
            @Override
            public void onResponse(DisconnectNetworkResponseFrame response) {
                if (response.hadErrors()) {
                    fail(new RequestError(8, "ObvezaWifiDisconnect Obveza error"));
                } else {
                    WifiConnectionStep.this.done2();
                }
            }

            @Override
            public boolean onTimeout() {
                Logger.error("ObvezaWifiDisconnect timeout");
                fail(new RequestError(7, "ObvezaWifiDisconnect request timeout"));
                return true;
            }
        }));
    }

    /** Records the error for the error page, then hands the workflow the Obveza failure. */
    public final void fail(RequestError error) {
        setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, error);
        ((WorkflowController) context).handleException(new ObvezaInstallException());
    }
}
