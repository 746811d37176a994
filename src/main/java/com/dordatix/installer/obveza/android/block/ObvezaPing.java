/*
 * Checks that the connected service answers by sending one ping frame, using the service that
 * ObvezaConnect or ObvezaWaitForConnect provides. The block finishes on any response and
 * interrupts the install with error 15 if the request times out.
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
import com.dordatix.obveza.frames.PingFrame;

public class ObvezaPing extends ObvezaBlock {

    public ObvezaPing() {
        super();

        /* INPUT */
        addRequiredParameter(ObvezaParameters.obvezaService); // Service
    }

    @Override
    public final void execute() {
        super.execute();
        ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);

        // All outcome handling lives in this listener. execute() returns right after sending, and
        // the block stays open until a callback fires.
        ObvezaRequestFrame.Listener listener =  new ObvezaRequestFrame.Listener() {
            @Override
            public boolean onTimeout() {
                Logger.error("Ping - timeout");

                // Error 15 is stored before handleException, so it is already in place when the
                // install is interrupted.
                setParameter(ShowProductInstallError.errorParameter,
                        new ObvezaInstallError(
                                15,
                                "ObvezaPing request timeout"));

                context.handleException(new ObvezaInstallException());

                return true;
            }

            @Override
            public void onResponse(Object o) {
                Logger.debug("Pong");
                // Any response counts as success; its content is not inspected.
                finish();
            }
        };

        PingFrame pingFrame = new PingFrame(listener);
        service.sendFrame(pingFrame);
        Logger.debug("Ping");
    }

    public enum Error {
        TIMEOUT
    }

    @Override
    protected final ObvezaInstallStep createInstallStep() {
        return new ObvezaInstallStep(3, "OBVEZA_PING");
    }
}
