/*
 * Workflow block that removes one module over an existing connection. start reads the module and
 * connection parameters, sends a delete request carrying the module's index, then waits. A reply
 * finishes the block through done(). A timeout stores an install error parameter and hands a
 * module install exception to the workflow controller.
 */
package obveza.module;

import app.install3.SetupKeys;
import app.location.ModuleInfo;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow.Block;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ie.DelIERequestFrame;
import com.dordatix.obveza.frames.ie.DelIEResponseFrame;
import net.quavotia.ResponseError;
import obveza.tags.ObvezaLogTags;

/**
 * Sends a delete frame for the module stored under moduleIdToRemove over the connection stored
 * under the obveza service tag.
 */
public final class DissociateModule extends Block {
  /**
   * Both keys are registered through addOutput, and start reads the same two keys back with
   * requireParameter.
   */
  public DissociateModule() {
    addOutput(ObvezaLogTags.obvezaServiceTag);
    addOutput(SetupKeys.moduleIdToRemove);
  }

  @Override
  public final void start() {
    final ModuleInfo module = (ModuleInfo) requireParameter(SetupKeys.moduleIdToRemove);
    ObvezaConnection connection = requireParameter(ObvezaLogTags.obvezaServiceTag);
    ObvezaRequest.ResponseListener responseListener = new ObvezaRequest.ResponseListener<DelIEResponseFrame>() {
      public final void onResponse(DelIEResponseFrame frame) {
        Logger.logMessage("ObvezaDissociateModule done");
        done();
      }

      public final boolean onTimeout() {
        final DissociateModule module;
        module = DissociateModule.this;
        Logger.logMessage("ObvezaDissociateModule TIMEOUT");
        // The error parameter is set before the controller handles the exception, so it is already
        // in place when handling starts.
        module.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new ResponseError(3, "ObvezaDissociateModule timeout"));
        final Context2 context;
        // This cast requires the block's context to be a WorkflowController.
        context = module.context;
        ((WorkflowController) context).handleException(new ObvezaModuleInstallException());

        return true;
      }
    };

    // done() is called only from onResponse, so the block stays unfinished until a reply or a
    // timeout arrives.
    connection.sendFrame(new DelIERequestFrame(12, module.index, responseListener));
  }
}
