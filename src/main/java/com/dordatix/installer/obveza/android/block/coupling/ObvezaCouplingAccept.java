package com.dordatix.installer.obveza.android.block.coupling;

import com.dordatix.installer.obveza.android.interruption.ObvezaModuleInstallError;
import com.dordatix.installer.obveza.android.interruption.ShowObvezaModuleInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.CouplingAcceptRequestFrame;
import com.dordatix.workflow.Block;

/**
 * Accept the coupling on the Obveza Device
 */
public class ObvezaCouplingAccept extends Block {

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
    public ObvezaCouplingAccept() {
        addProvidedParameter(ObvezaParameters.obvezaService);
        addProvidedParameter(SharedParameters.deviceMacAddress);
    }

    /**
     * Sends the coupling accept for deviceMacAddress. The block finishes on any response and
     * raises an install exception on timeout.
     */
    @Override
    public final void execute() {
        final ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);
        // ObvezaCouplingGet stores the found module's id under deviceMacAddress, and that value is
        // what this frame sends.
        final CouplingAcceptRequestFrame couplingAcceptRequestFrame = new CouplingAcceptRequestFrame(
                getRequiredParameter(SharedParameters.deviceMacAddress),
                new ObvezaRequestFrame.Listener() {
                    @Override
                    public final boolean onTimeout() {
                        Logger.warn("ObvezaCouplingAccept - timeout");
                        switch (Error.TIMEOUT) {
                            case TIMEOUT:
                                // A timeout is reported with code 3. The install error is set
                                // before handleException(), so ShowObvezaModuleInstallError has it
                                // when the exception is handled.
                                setParameter(ShowObvezaModuleInstallError.errorParameter, new ObvezaModuleInstallError(3, "ObvezaCouplingAccept request timeout"));
                                break;
                            case ERROR:
                            default:
                                setParameter(ShowObvezaModuleInstallError.errorParameter, new ObvezaModuleInstallError(2, "ObvezaCouplingAccept error"));
                        }
                        ObvezaCouplingAccept.this.context.handleException(new ObvezaModuleInstallException());
                        // Returning true marks the timeout as handled here, the same as in
                        // ObvezaCouplingGet.
                        return true;
                    }

                    @Override
                    public final void onResponse(Object response) {
                        // Any response counts as accepted. Its content is not checked.
                        Logger.debug("ObvezaCouplingAccept: Done");
                        finish();
                    }
                }
        );
        service.sendFrame(couplingAcceptRequestFrame);

    }
}
