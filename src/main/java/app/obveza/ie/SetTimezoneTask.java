/*
 * Sends the timezone string held under the IE timezone key to the connected device and completes
 * when the device replies. IeFactory.convertTimezone turns the string into an IE frame whose first
 * argument is 5; a response calls done2, and a timeout stores request error 17 and hands an
 * install exception to the workflow controller, leaving the step unfinished.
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
 * Sends the timezone string to the device as an IE frame over the obveza connection.
 */
public final class SetTimezoneTask extends ObvezaStep {
    public SetTimezoneTask() {
        this.addOutput(ObvezaLogTags.obvezaServiceTag);
        this.addOutput(SetupKeys.ieTimeZone);
    }

    @Override
    public void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        String timezoneKey = (String) this.requireParameter(SetupKeys.ieTimeZone);
        // Logged before sending, so the value shows up even if the device never answers.
        Logger.info("setting timeZone: %s", timezoneKey);
        // The step stays open after sending; completion depends entirely on one of the two
        // callbacks below.
        this.requireParameter(ObvezaLogTags.obvezaServiceTag).sendFrame(new SetIERequestFrame(5, 0, IeFactory.convertTimezone(timezoneKey), new ObvezaRequest.ResponseListener<SetIEResponseFrame>() {
            @Override
            public void onResponse(SetIEResponseFrame payload) {
                Logger.info("SetIEResponseFrame TIMEZONE");
                SetTimezoneTask.this.done2();
            }

            @Override
            public boolean onTimeout() {
                Logger.info("SetIEResponse TIMEZONE TIMEOUT");
                // The error is recorded first, then the controller receives the exception.
                SetTimezoneTask.this.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestError(17, "IE request timeout"));
                ((WorkflowController) SetTimezoneTask.this.context).handleException(new ObvezaInstallException());
                return true;
            }
        }));
    }

    @Override
    public ProductInstallStepImpl getStepDescriptor() {
        return new ProductInstallStepImpl(9, "OBVEZA_SET_TIME_ZONE", "OBVEZA");
    }
}
