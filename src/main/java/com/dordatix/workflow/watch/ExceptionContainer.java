package com.dordatix.workflow.watch;

import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The container for the different exceptions to handle.
 */
public class ExceptionContainer {

    /**
     * Identifies who registered a handler
     */
    public enum ExceptionIdentifier {
        ON_ERROR,
        WATCH
    }

    public class HandlerContainer {
        private Block block;
        private ExceptionIdentifier identifier;

        HandlerContainer(Block block, ExceptionIdentifier identifier) {
            this.block = block;
            this.identifier = identifier;
        }

        public static Block getBlock(HandlerContainer container) {
            return container.block;
        }
    }

    /**
     * Handlers for each exception type, kept in registration order. A type whose list becomes
     * empty is removed, so a key that is present always has at least one handler.
     */
    public Map<Class<? extends Exception>, ArrayList<HandlerContainer>> handlersByType;

    public ExceptionContainer() {
        handlersByType = new HashMap<>();
    }

    /**
     * Add an exception type to handle with a handler
     *
     * @param exceptionType the type of the exception to handle
     * @param block         the handler block
     * @param identifier    the identifier of who call this method
     */
    public final void addHandler(Class<? extends Exception> exceptionType, Block block, ExceptionIdentifier identifier) {
        // The first handler for a type creates its list. Adding the same block twice keeps two
        // separate entries.
        ArrayList<HandlerContainer> handlers = handlersByType.get(exceptionType);
        if (handlers == null) {
            handlers = new ArrayList<>();
            handlersByType.put(exceptionType, handlers);
        }
        // add at the end of the list
        handlers.add(new HandlerContainer(block, identifier));
    }

    /**
     * Remove the most recently added handler for an exception type registered with the given identifier
     *
     * @param exceptionType the type of the exception to handle
     * @param identifier    the identifier of who call this method
     */
    public final void removeHandler(Class<? extends Exception> exceptionType, ExceptionIdentifier identifier) {
        ArrayList<HandlerContainer> handlers = handlersByType.get(exceptionType);
        if (handlers == null || handlers.isEmpty()) {
            Logger.error("Cannot remove " + exceptionType + ", exception not in the container.");
            return;
        }

        int indexToRemove = -1;
        // Scans from the end so the most recent matching registration is removed. Nested watches
        // on one type therefore unwind like a stack, and WATCH removals leave ON_ERROR entries
        // alone.
        for (int i = handlers.size() - 1; i >= 0; i--) {
            if (handlers.get(i).identifier == identifier) {
                indexToRemove = i;
                break;
            }
        }

        if (indexToRemove >= 0) {
            handlers.remove(indexToRemove);
            if (handlers.isEmpty()) {
                handlersByType.remove(exceptionType);
            }
        } else {
            Logger.warn("No corresponding handler found for %s (%s)", exceptionType, identifier);
        }
    }
}
