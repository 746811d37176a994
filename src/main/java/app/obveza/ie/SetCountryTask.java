/*
 * Sends the country code stored by CountryDetector to the connected device and finishes only when
 * the device answers. The step requires the country string and the connection from the parameter
 * store, converts the country through IeFactory into an IE frame whose first argument is 8, and
 * passes a listener with the frame. A response completes the step, while a timeout records an
 * error and hands an install exception to the workflow controller.
 */
package app.obveza.ie;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ie.IeFactory;
import com.dordatix.obveza.frames.ie.SetIERequestFrame;
import com.dordatix.obveza.frames.ie.SetIEResponseFrame;

import java.lang.reflect.InvocationTargetException;

import app.installer.obveza.ObvezaStep;
import app.install3.SetupKeys;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow2.WorkflowController;
import net.quavotia.RequestError;
import obveza.tags.ObvezaLogTags;
import app.install.impl.ProductInstallStepImpl;

/**
 * Sends the detected country code to the device as an IE frame over the obveza connection.
 */
public final class SetCountryTask extends ObvezaStep {

    public SetCountryTask() {
        this.addOutput(ObvezaLogTags.obvezaServiceTag);
        this.addOutput(SetupKeys.ieCountryInfo);
    }

    @Override
    public ProductInstallStepImpl getStepDescriptor() {
        return new ProductInstallStepImpl(8, "OBVEZA_SET_IE_COUNTRY", "OBVEZA");
    }

    @Override
    public void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        String countryKey = (String) this.requireParameter(SetupKeys.ieCountryInfo);
        // The step does not finish here; done2 is reached only from the response callback, so the
        // workflow waits on the device.
        this.requireParameter(ObvezaLogTags.obvezaServiceTag).sendFrame(new SetIERequestFrame(8, 0, IeFactory.convertCountryInfo(countryKey), new ObvezaRequest.ResponseListener<SetIEResponseFrame>() {
            @Override
            public void onResponse(SetIEResponseFrame payload) {
                Logger.info("SetIEResponseFrame COUNTRY %s", countryKey);
                SetCountryTask.this.done2();
            }

            @Override
            public boolean onTimeout() {
                Logger.info("SetIEResponse COUNTRY TIMEOUT");
                // Request error 17 is stored before the exception is raised, so it is already in
                // the parameter store when the controller handles the failure.
                SetCountryTask.this.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestError(17, "IE request timeout"));
                ((WorkflowController) SetCountryTask.this.context).handleException(new ObvezaInstallException());
                return true;
            }
        }));
    }
}
