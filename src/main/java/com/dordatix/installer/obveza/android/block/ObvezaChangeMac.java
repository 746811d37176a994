/*
 * Step that asks the Obveza device to switch from its current MAC address to a new one taken from
 * the shared parameters. When the device answers, the stored device MAC address is replaced with
 * the new one and the block finishes.
 */
package com.dordatix.installer.obveza.android.block;

import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.ChangeMacRequestFrame;

public class ObvezaChangeMac extends ObvezaBlock {


    // ******************************************************************************************* //
    // * CONSTRUCTORS


    public ObvezaChangeMac() {
        addProvidedParameter(ObvezaParameters.obvezaService);
        addProvidedParameter(SharedParameters.deviceMacAddress);
        addProvidedParameter(SharedParameters.newDeviceMacAddress);

        addRequiredParameter(SharedParameters.deviceMacAddress);
    }


    // ******************************************************************************************* //
    // * INSTALL BLOCK


    @Override
    public final void execute() {
        super.execute();


        // All three values are read as required, so earlier blocks must have stored the service,
        // the current address and the new address.
        final ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);
        final String deviceMacAddress = getRequiredParameter(SharedParameters.deviceMacAddress);
        final String newDeviceMacAddress = getRequiredParameter(SharedParameters.newDeviceMacAddress);

        service.sendFrame(new ChangeMacRequestFrame(deviceMacAddress, newDeviceMacAddress, new ObvezaRequestFrame.Listener() {
            @Override
            public boolean onTimeout() {
                // Unlike the other Obveza steps, a timeout here stores no error and raises no
                // exception; it only returns false.
                return false;
            }

            @Override
            public void onResponse(Object response) {
                // Later steps that read deviceMacAddress get the new address, while
                // newDeviceMacAddress keeps its value.
                setParameter(SharedParameters.deviceMacAddress, newDeviceMacAddress);

                finish();
            }
        }));
    }


    // ******************************************************************************************* //
    // * PUBLIC METHODS


    @Override
    protected final ObvezaInstallStep createInstallStep() {
        // Step 22 of the Obveza install sequence.
        return new ObvezaInstallStep(22, "OBVEZA_CHANGE_MAC");
    }


}
