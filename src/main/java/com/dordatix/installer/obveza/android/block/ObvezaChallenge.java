/*
 * Step that sends a challenge to the Obveza device, stores the firmware and hardware versions from
 * its reply in the shared parameters, then finishes. On a timeout it instead stores install error
 * 11 and hands an install exception to the context.
 */
package com.dordatix.installer.obveza.android.block;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.ChallengeRequestFrame;
import com.dordatix.obveza.frames.ChallengeResponseFrame;

public class ObvezaChallenge extends ObvezaBlock {


    // ******************************************************************************************* //
    // * CONSTRUCTORS


    public ObvezaChallenge() {
        // The service must already have been stored by an earlier block, because execute reads it
        // as required.
        addProvidedParameter(ObvezaParameters.obvezaService);

        // Both version parameters are declared here, and execute writes them from the challenge
        // reply.
        addRequiredParameter(SharedParameters.obvezaDeviceFirmwareVersion);
        addRequiredParameter(SharedParameters.obvezaDeviceHardwareVersion);
    }


    // ******************************************************************************************* //
    // * INSTALL BLOCK


    @Override
    public final void execute() {
        super.execute();

        final ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);

        service.sendFrame(new ChallengeRequestFrame(new ObvezaRequestFrame.Listener() {
            @Override
            public boolean onTimeout() {
                Logger.error("ObvezaChallenge timeout");

                // Switching on the constant TIMEOUT always selects code 11; code 12 is the
                // fallback for any other value.
                switch (Error.TIMEOUT) {
                    case TIMEOUT:
                        setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(11, "ObvezaChallenge request timeout"));
                        break;
                    default:
                        setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(12, "ObvezaChallenge error"));
                        break;
                }

                // The error is stored before the exception is raised, so the error screen finds
                // it.
                context.handleException(new ObvezaInstallException());
                return true;
            }

            @Override
            public void onResponse(Object response) {
                // The reply is cast without a check, so the service must answer a challenge
                // request with a ChallengeResponseFrame.
                final ChallengeResponseFrame challengeResponse = (ChallengeResponseFrame) response;
                new StringBuilder("Firmware version = ").append(challengeResponse.getFirmwareVersion());

                // Stored for later steps; ObvezaCheckNetwork reads both as optional analytics
                // fields.
                setParameter(SharedParameters.obvezaDeviceFirmwareVersion, challengeResponse.getFirmwareVersion());
                // Both versions are written before finish, so the next step can read them.
                setParameter(SharedParameters.obvezaDeviceHardwareVersion, challengeResponse.getHardwareVersion());

                finish();
            }
        }));
    }


    // ******************************************************************************************* //
    // * PUBLIC METHODS


    @Override
    protected final ObvezaInstallStep createInstallStep() {
        // Step 7 of the Obveza install sequence.
        return new ObvezaInstallStep(7, "OBVEZA_CHALLENGE");
    }


    // ******************************************************************************************* //
    // * INNER TYPES


    public enum Error {
        /**
         * Single failure kind; it selects error code 11.
         */
        TIMEOUT
    }


}
