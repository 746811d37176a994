/*
 * An installer step that runs ObvezaStep.start to prepare its model, then sends a close-Bluetooth
 * frame on the connection stored under serviceTag. The frame carries its own listener, so start
 * returns at once and the outcome arrives later through onResponse or onTimeout.
 */
package app.installer.obveza;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.CloseBluetoothFrame;
import com.dordatix.obveza.frames.CloseBluetoothResponseFrame;

import app.product.errors.ProductInstallErrorPresenter;
import app.install.impl.ProductInstallStepImpl;
import app.workflow2.WorkflowController;
import net.quavotia.RequestError;
import obveza.tags.ObvezaLogTags;

import java.lang.reflect.InvocationTargetException;

/**
 * Asks the device to close Bluetooth over the Obveza connection. A reply closes the local
 * connection and completes the step, and a timeout aborts through the workflow.
 */
public final class BluetoothCloseStep extends ObvezaStep {
    public BluetoothCloseStep() {
        addOutput(ObvezaLogTags.serviceTag);
    }

    @Override
    public final ProductInstallStepImpl getStepDescriptor() {
        return new ProductInstallStepImpl(21, "OBVEZA_BT_CLOSE", "OBVEZA");
    }

    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        final ObvezaConnection connection = requireParameter(ObvezaLogTags.serviceTag);
        CloseBluetoothFrame request = new CloseBluetoothFrame(new ObvezaRequest.ResponseListener<CloseBluetoothResponseFrame>() {

            @Override
            public boolean onTimeout() {
                Logger.error("ObvezaBtClose timeout");
                // The RequestError with code 7 is stored under the install-error key before
                // handleException is called, so it is already in place when the workflow handles
                // the exception.
                BluetoothCloseStep.this.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY,  new RequestError(7, "ObvezaBtClose request timeout"));
                ((WorkflowController) context).handleException(new ObvezaInstallException());
                // Returns true here, while ChangeMacStep returns false from its timeout and
                // records nothing.
                return true;
            }

            @Override
            public void onResponse(CloseBluetoothResponseFrame response) {
                // The listener is cleared before disconnect, and done2 runs only after the
                // connection is closed.
                connection.setListener(null);
                connection.disconnect();
                BluetoothCloseStep.this.done2();
            }
        });
        connection.sendFrame(request);
    }
}
