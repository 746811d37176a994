package handling;

import app.workflow2.WorkflowController;
import watch.Watch;

/**
 * SequenceBlock.appendWatch: registers handler for targetClass and goes on at once; the handler
 * only runs when a later step fails with that class.
 */
public final class WatchBlock extends Watch {
    @Override
    public void start() {
        ((WorkflowController) this.context).exceptionHandlers.watchClass(this.targetClass, this.handler, HandlerStack.Trigger.WATCH);
        done();
    }
}
