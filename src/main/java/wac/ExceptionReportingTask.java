/*
 * Workflow block that, when started, hands a BlockRuntimeException created at construction to its
 * context. The context must be a WorkflowController, or the cast throws ClassCastException.
 */
package wac;

import com.dordatix.workflow.exceptions.BlockRuntimeException;

import app.workflow.Block;
import app.workflow2.WorkflowController;

public final class ExceptionReportingTask extends Block {

    public final Exception error;

    public ExceptionReportingTask() {
        error = new BlockRuntimeException();
    }

    @Override
    public final void start() {
        ((WorkflowController) context).handleException(error);
    }
}
