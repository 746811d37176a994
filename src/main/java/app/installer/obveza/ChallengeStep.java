/*
 * An installer step that sends a challenge frame over the Obveza connection and stores the
 * device's firmware and hardware versions from the reply as workflow parameters before completing.
 * On timeout it logs, records a RequestError with code 11 under the install-error key, and passes
 * an ObvezaInstallException to the workflow controller. Both paths run in the listener given to
 * the frame, after ObvezaStep.start has set up the step model.
 */
package app.installer.obveza;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ChallengeRequestFrame;
import com.dordatix.obveza.frames.ChallengeResponseFrame;

import app.install3.SetupKeys;
import app.product.errors.ProductInstallErrorPresenter;
import app.install.impl.ProductInstallStepImpl;
import app.workflow2.WorkflowController;
import net.quavotia.RequestError;
import obveza.tags.ObvezaLogTags;

import java.lang.reflect.InvocationTargetException;

public final class ChallengeStep extends ObvezaStep {
    public ChallengeStep() {
        addOutput(ObvezaLogTags.serviceTag);
        addInput(SetupKeys.obvezaDeviceFirmwareVersion);
        addInput(SetupKeys.obvezaDeviceHardwareVersion);
    }

    @Override
    public final ProductInstallStepImpl getStepDescriptor() {
        return new ProductInstallStepImpl(7, "OBVEZA_CHALLENGE", "OBVEZA");
    }

    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        final ObvezaConnection connection = requireParameter(ObvezaLogTags.serviceTag);
        ChallengeRequestFrame request = new ChallengeRequestFrame(new ObvezaRequest.ResponseListener<ChallengeResponseFrame>() {

            @Override
            public boolean onTimeout() {
                Logger.error("ObvezaChallenge timeout");
                // As in the other Obveza steps, a RequestError is recorded first and the workflow
                // is then given a ObvezaInstallException.
                ChallengeStep.this.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestError(11, "ObvezaChallenge request timeout"));
                ((WorkflowController) context).handleException(new ObvezaInstallException());
                return true;
            }

            @Override
            public void onResponse(ChallengeResponseFrame response) {
                // The same getter is cast twice: to int for the log line and to long for the
                // stored value.
                Logger.debug("Firmware version = " + (int) response.getFirmwareVersion());
                ChallengeStep.this.setParameter(SetupKeys.obvezaDeviceFirmwareVersion, (long) response.getFirmwareVersion());
                // The hardware version is stored boxed as an Integer, while the firmware version
                // is stored as a Long, so readers of the two keys must unbox different types.
                ChallengeStep.this.setParameter(SetupKeys.obvezaDeviceHardwareVersion, (int) response.getHardwareVersion());
                // done2 runs only after both versions are set, so the parameters are in place when
                // the step completes.
                ChallengeStep.this.done2();
            }
        });
        connection.sendFrame(request);
    }
}
