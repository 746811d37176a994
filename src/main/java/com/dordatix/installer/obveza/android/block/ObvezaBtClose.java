/*
 * Step that asks the Obveza device to close its Bluetooth link and waits for the reply. On a reply
 * it detaches the service listener, disconnects and finishes. On a timeout it stores an install
 * error for the error screen and hands an install exception to the workflow context.
 */
package com.dordatix.installer.obveza.android.block;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.CloseBluetoothFrame;

public class ObvezaBtClose extends ObvezaBlock {


    // ******************************************************************************************* //
    // * CONSTRUCTORS


    public ObvezaBtClose() {
        // Declares the Obveza service, which execute reads as required.
        addProvidedParameter(ObvezaParameters.obvezaService);

    }


    // ******************************************************************************************* //
    // * INSTALL BLOCK


    @Override
    public final void execute() {
        super.execute();

        // Read as required, so an earlier block must have stored the service.
        final ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);

        service.sendFrame(new CloseBluetoothFrame(new ObvezaRequestFrame.Listener() {
            @Override
            public boolean onTimeout() {
                Logger.error("ObvezaBtClose timeout");

                // The switch is on the constant TIMEOUT, so error code 7 with the timeout message
                // is what gets stored.
                switch (Error.TIMEOUT) {
                    case TIMEOUT:
                        setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(7, "ObvezaBtClose request timeout"));
                        break;
                    case ERROR:
                        setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(8, "ObvezaBtClose Obveza error"));
                        break;
                    default:
                        setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(8, "ObvezaBtClose error"));
                        break;
                }

                // Raised after the error is stored, so the error screen can read it from the
                // parameters.
                context.handleException(new ObvezaInstallException());
                return true;
            }

            @Override
            public void onResponse(Object response) {
                // The reply content is not read; any response counts as success.
                service.setListener(null);
                service.disconnect();
                finish();
            }
        }));

    }


    // ******************************************************************************************* //
    // * PUBLIC METHODS


    @Override
    protected final ObvezaInstallStep createInstallStep() {
        // Step 21 of the Obveza install sequence.
        return new ObvezaInstallStep(21, "OBVEZA_BT_CLOSE");
    }


    // ******************************************************************************************* //
    // * INNER TYPES


    public enum Error {
        /**
         * Names the two failure kinds, which map to error codes 7 and 8.
         */
        TIMEOUT,
        ERROR
    }


}
