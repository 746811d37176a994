package com.dordatix.workflow.watch;

import com.dordatix.workflow.Block;
import com.dordatix.workflow.visitor.base.BlockVisitor2;

/**
 * Watch an exception type thrown from the defining context up to this spot
 */
public class WatchBlock extends Block {
    private Class<? extends Exception> exceptionType;
    private Block block;

    /**
     * Constructor
     *
     * @param exceptionType the class of the exception to watch
     */
    public WatchBlock(Class<? extends Exception> exceptionType, Block block) {
        this.exceptionType = exceptionType;
        this.block = block;
    }

    @Override
    public final void execute() {
        ExceptionContainer container = context.getExceptions();
        // Only registers the handler block. The block is not run here, and execution moves on at
        // once.
        container.addHandler(exceptionType, block, ExceptionContainer.ExceptionIdentifier.WATCH);
        finish();
    }

    @Override
    public final void accept(BlockVisitor2 visitor) {
        visitor.visit(this);
        visitor.enterScope("watch");
        // The handler block is not linked through next, so it is visited in its own watch scope
        // before the rest of the chain.
        block.accept(visitor);
        visitor.exitScope("watch");
        if (next != null) {
            next.accept(visitor);
        }
    }

    @Override
    public String toString() {
        return "Watch [" + exceptionType + "]";
    }
}
