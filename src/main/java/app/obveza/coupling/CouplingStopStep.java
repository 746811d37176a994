/*
 * Workflow step that sends a coupling-stop frame through the service stored under
 * ObvezaLogTags.obvezaServiceTag and finishes when the reply arrives. On timeout it logs, stores a
 * ResponseError with code 3 under the product install error key, and passes the exception to the
 * context, which is cast to WorkflowController.
 */
package app.obveza.coupling;

import app.product.errors.ProductInstallErrorPresenter;
import app.workflow2.WorkflowController;
import obveza.tags.ObvezaLogTags;
import net.quavotia.ResponseError;
import app.workflow.Block;

import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.CouplingStopRequestFrame;
import com.dordatix.obveza.frames.CouplingStopResponseFrame;

public final class CouplingStopStep extends Block {
    public CouplingStopStep() {
        addOutput(ObvezaLogTags.obvezaServiceTag);
    }

    @Override
    public final void start() {
        // Unlike the accept step, this request carries no MAC address, so the service is the only
        // parameter it reads.
        requireParameter(ObvezaLogTags.obvezaServiceTag).sendFrame(new CouplingStopRequestFrame(new ObvezaRequest.ResponseListener<CouplingStopResponseFrame>() {
            @Override // com.dordatix.obveza.ObvezaRequest.ResponseListener
            public final boolean onTimeout() {
                // On timeout this step raises ObvezaInstallException, not the module exception
                // that the accept step raises.
                Logger.error("ObvezaCouplingStop - timeout");
                // Store the error, then abort the workflow
                CouplingStopStep.this.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new ResponseError(3, "ObvezaCouplingStop request timeout"));
                ((WorkflowController) CouplingStopStep.this.context).handleException(new ObvezaInstallException());
                return true;
            }

            @Override // com.dordatix.obveza.ObvezaRequest.ResponseListener
            public final void onResponse(CouplingStopResponseFrame frame) {
                Logger.info("ObvezaCouplingStop: Done");
                // done() is called only here, not on the timeout path.
                CouplingStopStep.this.done();
            }
        }));
    }
}
