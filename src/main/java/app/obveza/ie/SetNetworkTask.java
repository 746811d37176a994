/*
 * Sends the chosen Wi-Fi network, its password and optional static addressing to the connected
 * device, finishing when the device responds. Network, password and connection are required
 * parameters, while the static configuration is read with getParameter and may be absent. The
 * security type is reduced to a code, IeFactory.convertNetworkInfo packs everything into an IE
 * frame whose first argument is 7, and the same response and timeout handling as the country and
 * timezone steps completes the step or reports an error.
 */
package app.obveza.ie;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ie.IeFactory;
import com.dordatix.obveza.frames.ie.SetIERequestFrame;
import com.dordatix.obveza.frames.ie.SetIEResponseFrame;

import java.lang.reflect.InvocationTargetException;

import app.installer.obveza.ObvezaStep;
import app.install3.SetupKeys;
import com.dordatix.installer.data.StaticNetworkConfiguration;
import app.location.WifiNetwork;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow2.WorkflowController;
import net.quavotia.RequestError;
import obveza.tags.ObvezaLogTags;
import app.install.impl.ProductInstallStepImpl;

public final class SetNetworkTask extends ObvezaStep {
    public SetNetworkTask() {
        this.addOutput(ObvezaLogTags.obvezaServiceTag);
        this.addOutput(SetupKeys.selectedWifi);
        this.addOutput(SetupKeys.wifiPassword);
    }

    @Override
    public void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        WifiNetwork wifiNetwork = (WifiNetwork) this.requireParameter(SetupKeys.selectedWifi);
        String wifiPassword = (String) this.requireParameter(SetupKeys.wifiPassword);
        ObvezaConnection connection = this.requireParameter(ObvezaLogTags.obvezaServiceTag);
        // Optional: a null result is handled in the frame call below instead of stopping the step.
        StaticNetworkConfiguration staticConfiguration = (StaticNetworkConfiguration) this.getParameter(SetupKeys.networkStaticConfiguration);
        // Security codes 0 to 3 follow the enum order; any other type is sent as -1.
        int ordinal = wifiNetwork.security.ordinal();
        int security;
        // Example: an ordinal of 2 is sent as 2, an ordinal of 5 as -1.
        if (ordinal <= 3) {
            security = ordinal;
        } else {
            security = -1;
        }
        connection.sendFrame(new SetIERequestFrame(7, 0, IeFactory.convertNetworkInfo(wifiNetwork.ssid, wifiPassword, security, wifiNetwork.signal, staticConfiguration != null ? staticConfiguration.ipAddress : "0.0.0.0", staticConfiguration != null ? staticConfiguration.netmask : "0.0.0.0", staticConfiguration != null ? staticConfiguration.gateway : "0.0.0.0", staticConfiguration != null ? staticConfiguration.primaryDns : "0.0.0.0", staticConfiguration != null ? staticConfiguration.secondaryDns : "0.0.0.0"), new ObvezaRequest.ResponseListener<SetIEResponseFrame>() {
            @Override
            public void onResponse(SetIEResponseFrame payload) {
                Logger.info("SetIEResponseFrame NETWORK");
                SetNetworkTask.this.done2();
            }

            @Override
            public boolean onTimeout() {
                Logger.info("SetIEResponse NETWORK TIMEOUT");
                // The error is stored before the controller is told, as in the other IE steps.
                SetNetworkTask.this.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestError(17, "IE request timeout"));
                ((WorkflowController) SetNetworkTask.this.context).handleException(new ObvezaInstallException());
                return true;
            }
        }));
    }

    @Override
    public ProductInstallStepImpl getStepDescriptor() {
        return new ProductInstallStepImpl(16, "OBVEZA_SET_NETWORK", "OBVEZA");
    }
}
