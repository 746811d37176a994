/*
 * Runs ObvezaStep.start to prepare the step model, then takes the connection stored under
 * serviceTag and sends a PingFrame whose listener handles the outcome.
 */
package app.installer.obveza;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.PingFrame;
import com.dordatix.obveza.frames.PongFrame;

import app.product.errors.ProductInstallErrorPresenter;
import app.install.impl.ProductInstallStepImpl;
import app.workflow2.WorkflowController;
import net.quavotia.RequestError;
import obveza.tags.ObvezaLogTags;

import java.lang.reflect.InvocationTargetException;

/**
 * Checks the Obveza link with a ping frame. A pong completes the step, and a timeout records a
 * request error and aborts the install through the workflow.
 */
public final class PingStep extends ObvezaStep {
    public PingStep() {
        addOutput(ObvezaLogTags.serviceTag);
    }

    @Override
    public final ProductInstallStepImpl getStepDescriptor() {
        return new ProductInstallStepImpl(3, "OBVEZA_PING", "OBVEZA");
    }

    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        ObvezaConnection connection = requireParameter(ObvezaLogTags.serviceTag);
        PingFrame request = new PingFrame(new ObvezaRequest.ResponseListener<PongFrame>() {

            @Override
            public boolean onTimeout() {
                Logger.error("Ping - timeout");
                // Code 15 is stored under the install-error key before handleException is called,
                // the same order the other timeout handlers use.
                PingStep.this.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestError(15, "ObvezaPing request timeout"));
                ((WorkflowController) context).handleException(new ObvezaInstallException());
                return true;
            }

            @Override
            public void onResponse(PongFrame response) {
                Logger.info("Pong");
                // This is the step's only done2 call, so the step ends in the listener, not in
                // start.
                PingStep.this.done2();
            }
        });
        connection.sendFrame(request);
        // Logged after sendFrame returns; start does not wait for the pong, which is handled later
        // through the listener.
        Logger.info("Ping");
    }
}
