package com.dordatix.installer.obveza.android.block.coupling;

import com.dordatix.installer.obveza.android.interruption.ObvezaModuleInstallError;
import com.dordatix.installer.obveza.android.interruption.ShowObvezaModuleInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.CouplingStopRequestFrame;
import com.dordatix.workflow.Block;

/**
 * Stops the coupling on the Obveza Device
 */
public class ObvezaCouplingStop extends Block {

    /**
     * Error that can occur while executing the block.
     * <ul>
     *     <li>{@link #TIMEOUT}</li>
     *     <li>{@link #ERROR}</li>
     * </ul>
     */
    public enum Error {
        /**
        * Can be handled by {@link com.dordatix.installer.obveza.android.interruption.ShowObvezaModuleInstallError}
        */
        TIMEOUT, ERROR
    }

    /**
     * Constructor defining needed resources of this Block
     */
    public ObvezaCouplingStop() {
        addProvidedParameter(ObvezaParameters.obvezaService);
    }

    /**
     * Sends the coupling stop. The block finishes on any response and raises an install exception
     * on timeout.
     */
    @Override
    public final void execute() {
        final ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);
        final CouplingStopRequestFrame couplingStopRequestFrame = new CouplingStopRequestFrame(
                new ObvezaRequestFrame.Listener() {
                    @Override
                    public final boolean onTimeout() {
                        Logger.warn("ObvezaCouplingStop - timeout");
                        switch (Error.TIMEOUT) {
                            case TIMEOUT:
                                // A timeout is reported with code 3. The install error is set
                                // before handleException(), so ShowObvezaModuleInstallError has it
                                // when the exception is handled.
                                setParameter(ShowObvezaModuleInstallError.errorParameter, new ObvezaModuleInstallError(3, "ObvezaCouplingStop request timeout"));
                                break;
                            case ERROR:
                            default:
                                setParameter(ShowObvezaModuleInstallError.errorParameter, new ObvezaModuleInstallError(2, "ObvezaCouplingStop error"));
                        }
                        // The exception type decides which handler takes over. This block raises
                        // ObvezaInstallException.
                        ObvezaCouplingStop.this.context.handleException(new ObvezaInstallException());
                        // Returning true marks the timeout as handled by this block.
                        return true;
                    }

                    @Override
                    public final void onResponse(Object response) {
                        // Any response counts as stopped. Its content is not checked.
                        Logger.debug("ObvezaCouplingStop: Done");
                        finish();
                    }
                }
        );
        service.sendFrame(couplingStopRequestFrame);
    }
}
