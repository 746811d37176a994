/*
 * Runs a workflow of named labels. goTo cancels the current step, looks up a label and starts it
 * with this controller, optionally giving it the shared data store. Failures go to
 * handleException, which picks a fallback block by exception class and runs it. When no fallback
 * matches, it records the exception in the data store and aborts with a RuntimeException.
 */
package app.workflow2;

import app.store.FrameSource;
import app.store.KeyValueStore;
import app.workflow.Block;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.exceptions.MissingLabelException;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import handling.HandlerStack;
import workflow.Label;
import workflow.LabelTable;

import java.util.HashMap;

public final class WorkflowController implements WorkflowContext {

    public FrameSource dataStore;

    public final DispatchQueue context = new DispatchQueue("BaseContext", DispatchQueueType.Serial);

    public final LabelTable labelRegistry;
    public final FallbackFactory fallbackFactory;

    public Block currentStep;
    public HandlerStack exceptionHandlers;

    public WorkflowController() {
        FallbackFactory fallbackFactory1 = new FallbackFactory();
        this.dataStore = new KeyValueStore();
        LabelTable labelTable = new LabelTable();
        // goTo reads this map, so the constructor installs an empty one.
        labelTable.labels = new HashMap<>();
        this.labelRegistry = labelTable;
        this.exceptionHandlers = new HandlerStack();
        this.fallbackFactory = fallbackFactory1;
    }

    public final void goTo(String s, boolean flag) {
        // Cancelling first stops the running step even when the target label turns out to be
        // missing.
        if (currentStep != null) {
            currentStep.cancel();
        }
        Label label;
        try {
            HashMap labels = labelRegistry.labels;
            // A missing name becomes a MissingLabelException carrying that name, passed to
            // handleException, which either runs a fallback or throws.
            if (!labels.containsKey(s)) {
                MissingLabelException missinglabelexception = new MissingLabelException();
                missinglabelexception.label = s;
                throw missinglabelexception;
            }
            label = (Label) labels.get(s);
        } catch (MissingLabelException missinglabelexception) {
            handleException(missinglabelexception);
            return;
        }
        // When flag is true the label gets the controller's data store; when false it gets null
        // instead.
        if (flag) {
            label.setContext(dataStore);
        } else {
            label.setContext(null);
        }
        Logger.debug("Goto : [" + label + "]");
        label.startExecution(this);
    }

    public final void handleException(Exception exception) {
        Logger.debug("[RAISING %s]", exception);
        // The handler is looked up by the exception's runtime class.
        Block fallbackBlock = exceptionHandlers.findHandler(exception.getClass());
        if (currentStep != null) {
            currentStep.cancel();
        }
        if (fallbackBlock == null) {
            Logger.error("Unhandled exception : %s, exiting", exception);
            Logger.debug("[EXITING with %s]", exception);
            if (currentStep != null) {
                currentStep.cancel();
            }
            ((KeyValueStore) dataStore).put(Block.EXCEPTION_PARAMETER, exception);
            throw new RuntimeException("Exception not catch during workflow", exception);
        }
        Logger.debug("[HANDLING %s WITH %s]", exception, fallbackBlock);
        fallbackBlock.startExecution(this);
    }
}
