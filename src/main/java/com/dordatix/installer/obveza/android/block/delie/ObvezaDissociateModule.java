/*
 * Asks the device, over the Obveza service, to delete one module, identified by the code of the
 * Module given as the removal parameter. The block ends once any reply arrives. The request is
 * asynchronous: execute returns right after sending, and finish or the error path runs later from
 * the frame listener. On timeout an ObvezaModuleInstallError is stored before the exception is
 * raised.
 */
package com.dordatix.installer.obveza.android.block.delie;

import com.dordatix.installer.data.Module;
import com.dordatix.installer.obveza.android.interruption.ObvezaModuleInstallError;
import com.dordatix.installer.obveza.android.interruption.ShowObvezaModuleInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.ie.DelIERequestFrame;
import com.dordatix.workflow.Block;

/**
 *  +----------------------------------+
 *  |         ObvezaDissociateModule   |
 *  +-------------+--------------------+
 *  |    INPUT    | moduleToRemove     |
 *  |             | obvezaService      |
 *  +-------------+--------------------+
 *  |   OUTPUT    |                    |
 *  +----------------------------------+
 *
 */

public class ObvezaDissociateModule extends Block{

    public ObvezaDissociateModule() {
        addRequiredParameter(ObvezaParameters.obvezaService);
        addRequiredParameter(SharedParameters.moduleIdToRemove);
    }

    @Override
    public final void execute() {
        // The parameter keyed moduleIdToRemove holds a whole Module here, and only its code field
        // goes into the request.
        Module module = getRequiredParameter(SharedParameters.moduleIdToRemove);
        ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);

        // The first argument, 12, is the same number ObvezaGetModules passes to its
        // GetIERequestFrame when listing modules.
        service.sendFrame(new DelIERequestFrame(12, module.code, new ObvezaRequestFrame.Listener() {

            @Override
            public void onResponse(Object frame) {
                Logger.debug("ObvezaDissociateModule done");
                // The reply's content is ignored, so any response counts as success.
                finish();
            }

            @Override
            public boolean onTimeout() {
                Logger.debug("ObvezaDissociateModule TIMEOUT");
                // The error is stored before handleException, so it is already set when the
                // exception is handled.
                setParameter(ShowObvezaModuleInstallError.errorParameter,
                        new ObvezaModuleInstallError(
                                3,
                                "ObvezaDissociateModule timeout"
                        ));
                context.handleException(new ObvezaModuleInstallException());
                return true;
            }
        }));
    }
}
