/*
 * Removes the most recently added WATCH handler for one exception type from the running context's
 * ExceptionContainer, then calls finish. When visited, it visits itself and then passes the
 * visitor down the chain of following blocks.
 */
package com.dordatix.workflow.watch;

import com.dordatix.workflow.Block;
import com.dordatix.workflow.visitor.base.BlockVisitor2;

/**
 * Removes a watcher
 */
public class UnWatchBlock extends Block {
    private Class<? extends Exception> exceptionType;

    /**
     * Constructor
     *
     * @param exceptionType the exception type
     */
    public UnWatchBlock(Class<? extends Exception> exceptionType) {
        this.exceptionType = exceptionType;
    }

    @Override
    public final void execute() {
        ExceptionContainer container = context.getExceptions();
        // Only handlers registered as WATCH are taken, so ON_ERROR handlers for the same type
        // stay; if none matches, removeHandler logs a warning and changes nothing.
        container.removeHandler(exceptionType, ExceptionContainer.ExceptionIdentifier.WATCH);
        finish();
    }

    @Override
    public final void accept(BlockVisitor2 visitor) {
        visitor.visit(this);
        if (next != null) {
            next.accept(visitor);
        }
    }

    @Override
    public String toString() {
        return "Unwatch [" + exceptionType + "]";
    }
}
