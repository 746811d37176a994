/*
 * BaseContext holds the state that running blocks share. That state is a serial dispatch queue,
 * the parameter container, the label table, the exception handler registry, the current block and
 * a completion listener. goTo resolves a name to a LabelBlock from the label table, resets the
 * parameters through that block and starts it. A missing label is sent through handleException,
 * the same path as any other failure. handleException picks the handler registered for the
 * exception's class or for its closest registered superclass and starts it. With no handler, it
 * stores the exception in the parameters instead.
 */
package com.dordatix.workflow.context;

import com.dordatix.dispatch.AsyncDispatchQueue;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.exceptions.MissingLabelException;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.labels.LabelContainer;
import com.dordatix.workflow.parameters.BlockParameterContainer;
import com.dordatix.workflow.parameters.BlockParameters;
import com.dordatix.workflow.watch.ExceptionContainer;

import java.util.ArrayList;
import java.util.List;

public class BaseContext implements BlockContext {

    /**
     * Serial queue created once per context; getDispatchQueue returns this same instance to every
     * caller.
     */
    private AsyncDispatchQueue dispatchQueue = new DispatchQueue("BaseContext", DispatchQueueType.Serial);
    private Block currentBlock;
    private CompletionListener completionListener;

    /**
     * Public and replaced by setParameters. A jump through LabelBlock.restoreParameters can
     * therefore install a different container, so a reference obtained earlier may no longer be
     * the live one.
     */
    public BlockParameterContainer parameters = new BlockParameters();
    /**
     * Filled by LabelBlock.execute as label blocks run, so goTo can only reach labels whose block
     * has already executed in this context.
     */
    private LabelContainer labels = new LabelContainer();
    private ExceptionContainer exceptions = new ExceptionContainer();

    //// HELPERS
    @Override
    public final AsyncDispatchQueue getDispatchQueue() {
        return dispatchQueue;
    }

    //// PARAMETERS
    @Override
    public final BlockParameterContainer getParameters() {
        return parameters;
    }

    @Override
    public final void setParameters(BlockParameterContainer params) {
        parameters = params;
    }

    // LABELS
    @Override
    public final LabelContainer getLabels() {
        return labels;
    }

    // WATCHES
    @Override
    public final ExceptionContainer getExceptions() {
        return exceptions;
    }

    /**
     * Handler lookup loops until the current type has a non-empty handler list or no registered
     * supertype remains. Example: handlers exist for RuntimeException and Exception, and an
     * IllegalStateException is raised. There is no direct list, and both types are candidates.
     * Their superclass distances are 1 and 2, so type becomes RuntimeException. The next pass
     * finds its list directly.
     */
    @Override
    public final void handleException(Exception exception) {
        Logger.debug("[RAISING %s]", exception);
        ExceptionContainer watchContainer = getExceptions();
        Class type = exception.getClass();
        Block handlingBlock;
        // Walk to the closest exception type that has a registered handler
        while (true) {
            Logger.debug("Getting handler for [%s]", type);
            // A type whose list is present but empty is treated the same as an unregistered type.
            ArrayList<ExceptionContainer.HandlerContainer> handlers = watchContainer.handlersByType.get(type);
            handlingBlock = null;
            Class closestType = null;
            if (handlers != null && !handlers.isEmpty()) {
                Logger.debug("Found direct handler");
                // The last entry of the type's handler list is the one that runs.
                handlingBlock = ExceptionContainer.HandlerContainer.getBlock(handlers.get(handlers.size() - 1));
                break;
            }
            Logger.debug("No handler found. Searching for other handlers.");
            List<Class> candidates = new ArrayList<>();
            for (Class candidate : watchContainer.handlersByType.keySet()) {
                // Candidates are the registered types the current type can be assigned to,
                // including the type itself, but only those whose list is non-empty.
                if (candidate.isAssignableFrom(type) && !watchContainer.handlersByType.get(candidate).isEmpty()) {
                    candidates.add(candidate);
                }
            }
            Logger.debug("Found %d potential handlers", candidates.size());
            if (candidates.isEmpty()) {
                Logger.debug("No handler available");
                break;
            }
            // With a single candidate the loop restarts on it, and the next pass takes the
            // direct-handler branch.
            if (candidates.size() == 1) {
                Logger.debug("Only one potential handler found : [%s]", candidates.get(0));
                type = candidates.get(0);
                continue;
            }
            Logger.debug("Multiple potential handlers found");
            int bestDistance = -1;
            // Distance is the number of getSuperclass steps from the raised type to the candidate.
            // Because equal distances are skipped, a tie keeps the candidate met first in the
            // map's key order.
            for (Class candidate : candidates) {
                Logger.debug("- Testing potential handler: [%s]", candidate);
                int distance = 0;
                for (Class current = type; current != candidate; current = current.getSuperclass()) {
                    distance++;
                }
                if (bestDistance != -1 && distance >= bestDistance) {
                    continue;
                }
                closestType = candidate;
                bestDistance = distance;
            }
            Logger.debug("Only one potential handler found : [%s]", candidates.get(0));
            type = closestType;
        }
        // The current block is prepared before control moves to the handler or the exception is
        // recorded.
        if (currentBlock != null) {
            currentBlock.prepare();
        }
        if (handlingBlock != null) {
            Logger.debug("[HANDLING %s WITH %s]", exception, handlingBlock);
            handlingBlock.start(this);
        } else {
            Logger.debug("Unhandled exception : %s, exiting", exception);
            Logger.debug("[EXITING with %s]", exception);

            if (currentBlock != null) {
                currentBlock.prepare();
            }
            // Without a handler, the exception is left in the parameters under
            // Block.EXCEPTION_PARAMETER. The completion listener is only checked here, and when it
            // is null the exception is sent to the exception logger.
            parameters.setValue(Block.EXCEPTION_PARAMETER, exception);
            if (completionListener == null) {
                Logger.error("Missing completion listener.");
                Logger.exceptionLogger.logException(exception);
            }
        }
    }

    /**
     * Prepares the current block and then resolves the label. preserveParameters true hands the
     * live container to the label block, which installs it and saves a copy. False passes null,
     * which reinstates a copy of the parameters saved when the label last executed, or keeps the
     * current ones if it never saved any.
     */
    @Override
    public final void goTo(String name, boolean preserveParameters) {
        if (currentBlock != null) {
            currentBlock.prepare();
        }
        LabelBlock block;
        try {
            // The exception is created and caught locally so that an unknown label goes through
            // handler lookup; the jump then stops without starting any block.
            if (!labels.blocksByName.containsKey(name)) {
                throw new MissingLabelException(name);
            }
            block = labels.blocksByName.get(name);
        } catch (MissingLabelException e) {
            handleException(e);
            return;
        }
        if (preserveParameters) {
            block.restoreParameters(parameters);
        } else {
            block.restoreParameters(null);
        }
        Logger.debug("Goto : [" + block + "]");
        block.start(this);
    }

    // CURRENT BLOCK
    @Override
    public final Block getCurrentBlock() {
        return currentBlock;
    }

    @Override
    public final void setCurrentBlock(Block currentBlock) {
        this.currentBlock = currentBlock;
    }

    @Override
    public final CompletionListener getCompletionListener() {
        return completionListener;
    }
}
