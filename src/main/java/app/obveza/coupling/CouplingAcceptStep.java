/*
 * Workflow step that sends a coupling-accept frame carrying the device MAC address and waits for
 * the reply. A response logs and calls done() to end the step. A timeout logs, records a
 * ResponseError with code 3 under the product install error key, and hands an
 * ObvezaModuleInstallException to the context cast to WorkflowController.
 */
package app.obveza.coupling;

import app.product.errors.ProductInstallErrorPresenter;
import app.workflow2.WorkflowController;
import obveza.tags.ObvezaLogTags;
import net.quavotia.ResponseError;
import app.install3.SetupKeys;
import app.workflow.Block;

import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.CouplingAcceptRequestFrame;
import com.dordatix.obveza.frames.CouplingAcceptResponseFrame;

public final class CouplingAcceptStep extends Block {
    public CouplingAcceptStep() {
        addOutput(ObvezaLogTags.obvezaServiceTag);
        addOutput(SetupKeys.deviceMacAddress);
    }

    @Override
    public final void start() {
        // The MAC string comes from SetupKeys.deviceMacAddress, the key that
        // WacEventListener.onSuccess fills; both values go through requireParameter, and a
        // non-String value under that key would fail the cast.
        requireParameter(ObvezaLogTags.obvezaServiceTag).sendFrame(new CouplingAcceptRequestFrame((String) requireParameter(SetupKeys.deviceMacAddress), new ObvezaRequest.ResponseListener<CouplingAcceptResponseFrame>() {
            @Override // com.dordatix.obveza.ObvezaRequest.ResponseListener
            public final boolean onTimeout() {
                Logger.error("ObvezaCouplingAccept - timeout");
                // Store the error, then abort the workflow
                CouplingAcceptStep.this.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new ResponseError(3, "ObvezaCouplingAccept request timeout"));
                ((WorkflowController) CouplingAcceptStep.this.context).handleException(new ObvezaModuleInstallException());
                return true;
            }

            @Override // com.dordatix.obveza.ObvezaRequest.ResponseListener
            public final void onResponse(CouplingAcceptResponseFrame frame) {
                Logger.info("ObvezaCouplingAccept: Done");
                CouplingAcceptStep.this.done();
            }
        }));
    }
}
