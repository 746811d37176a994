/*
 * An installer step that asks the device, over the Obveza connection, to change its MAC address
 * from the current value to a new one, both read from workflow parameters. When the reply arrives,
 * the current-address parameter is overwritten with the new address and the step completes.
 */
package app.installer.obveza;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ChangeMacRequestFrame;
import com.dordatix.obveza.frames.ChangeMacResponseFrame;

import app.install3.SetupKeys;
import app.install.impl.ProductInstallStepImpl;
import obveza.tags.ObvezaLogTags;

import java.lang.reflect.InvocationTargetException;

public final class ChangeMacStep extends ObvezaStep {
    public ChangeMacStep() {
        addOutput(ObvezaLogTags.serviceTag);
        addOutput(SetupKeys.deviceMacAddress);
        addOutput(SetupKeys.newDeviceMacAddress);
        addInput(SetupKeys.deviceMacAddress);
    }

    @Override
    public final ProductInstallStepImpl getStepDescriptor() {
        return new ProductInstallStepImpl(22, "OBVEZA_CHANGE_MAC", "OBVEZA");
    }

    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        final ObvezaConnection connection = requireParameter(ObvezaLogTags.serviceTag);
        final String macAddress = (String) requireParameter(SetupKeys.deviceMacAddress);
        // Read with requireParameter, although the constructor lists this key only with addOutput
        // and not with addInput.
        final String newMacAddress = (String) requireParameter(SetupKeys.newDeviceMacAddress);
        ChangeMacRequestFrame request = new ChangeMacRequestFrame(macAddress, newMacAddress, new ObvezaRequest.ResponseListener<ChangeMacResponseFrame>() {

            @Override
            public boolean onTimeout() {
                // Nothing is logged or recorded here and false is returned, unlike the other
                // Obveza steps, which record a RequestError and return true.
                return false;
            }

            @Override
            public void onResponse(ChangeMacResponseFrame response) {
                // From here on deviceMacAddress holds the new address, so later steps reading that
                // key see the changed value.
                ChangeMacStep.this.setParameter(SetupKeys.deviceMacAddress, newMacAddress);
                ChangeMacStep.this.done2();
            }
        });
        connection.sendFrame(request);
    }
}
