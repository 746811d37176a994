package app.installer.obveza;

import app.install.impl.ProductInstallStepImpl;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow2.WorkflowController;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ReleaseNetworkFrame;
import com.dordatix.obveza.frames.ReleaseNetworkResponseFrame;

import net.quavotia.RequestError;
import obveza.tags.ObvezaLogTags;

import java.lang.reflect.InvocationTargetException;

/**
 * The last step of the station's Wi-Fi configuration, after the network settings were written:
 * has the station release the network so that it connects with the new settings (the
 * app.workflow twin of the kit's ObvezaWifiRelease). An answer without error ends the step; an
 * error records request error 8, a timeout error 7, and both raise ObvezaInstallException.
 */
public final class OpenInBrowserListener extends ObvezaStep {

    public OpenInBrowserListener() {
        addOutput(ObvezaLogTags.serviceTag);
    }

    @Override
    public final ProductInstallStepImpl getStepDescriptor() {
        return new ProductInstallStepImpl(20, "OBVEZA_WIFI_RELEASE", "OBVEZA");
    }

    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        ObvezaConnection connection = requireParameter(ObvezaLogTags.serviceTag);
        connection.sendFrame(new ReleaseNetworkFrame(new ObvezaRequest.ResponseListener<ReleaseNetworkResponseFrame>() {
            @Override
            public void onResponse(ReleaseNetworkResponseFrame response) {
                if (response.hadErrors()) {
                    fail(new RequestError(8, "ObvezaWifiRelease Obveza error"));
                } else {
                    OpenInBrowserListener.this.done2();
                }
            }

            @Override
            public boolean onTimeout() {
                Logger.error("ObvezaWifiRelease timeout");
                fail(new RequestError(7, "ObvezaWifiRelease request timeout"));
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
