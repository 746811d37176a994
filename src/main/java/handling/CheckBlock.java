package handling;

import app.workflow2.WorkflowController;
import watch.Unwatch;

/**
 * SequenceBlock.appendCheck: closes the watch of targetClass opened by appendWatch, so failures
 * of that class after this point are no longer handled by it.
 */
public final class CheckBlock extends Unwatch {
    @Override
    public void start() {
        ((WorkflowController) this.context).exceptionHandlers.unwatchClass(this.targetClass, HandlerStack.Trigger.WATCH);
        done();
    }
}
