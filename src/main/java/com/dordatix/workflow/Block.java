package com.dordatix.workflow;

import com.dordatix.logger.Logger;
import com.dordatix.workflow.context.BlockContext;
import com.dordatix.workflow.exceptions.MissingParameterException;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameter;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.watch.ExceptionContainer;

import lombok.SneakyThrows;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The block object will be one of the main object in the workflow.
 * Never forget :
 * <li><ul>Use {@link Block#getRequiredParameter(BlockParameter)} in {@link #execute()} to get a dependency.</ul></li>
 * <li><ul>Use {@link Block#setParameter(BlockParameter, Object)} in {@link #execute()} to register a new parameter.</ul></li>
 * <li><ul>Always call one of {@link #finish()} to keep running the workflow</ul></li>
 * <p/>
 * Do not :
 * <li><ul>finish as Block A if the next Block is Block B.</ul></li>
 * <li><ul>use {@link #setParameter(BlockParameter, Object)} to register anything else than a parameter.</ul></li>
 * <li><ul>use {@link #getRequiredParameter(BlockParameter)} to set a parameter.</ul></li>
 * <li><ul>don't {@link #finish()} a workflow during an {@link #execute()}</ul></li>
 */
public abstract class Block {

    /**
     * Context of the block.
     */
    public BlockContext context = null;

    /**
     * Map to register all the error handlers where the key is the type of the exception and the value the handler block.
     */
    protected Map<Class<? extends Exception>, Block> errorHandlers = new HashMap();

    /**
     * Block right after the current one.
     */
    protected Block next = null;
    Block parent = null;
    public boolean done = false;
    private boolean errorsWatched = false;

    public Set<BlockParameter> requiredParameters = new HashSet();
    public Set<BlockParameter> providedParameters = new HashSet();

    /**
     * Marks the block as done and stops watching its errors.
     */
    public void prepare() {
        // A block marked done before finish() will not start its successor, because finish() skips
        // that step when done is set.
        if (!this.done) {
            this.unwatchErrors();
            this.done = true;
        }
    }

    /**
     * Mark the input parameter as required for this operation.
     */
    protected final void addRequiredParameter(BlockParameter blockParameter) {
        this.requiredParameters.add(blockParameter);
    }

    /**
     * Mark the input parameter as provided by this operation.
     */
    protected final void addProvidedParameter(BlockParameter blockParameter) {
        this.providedParameters.add(blockParameter);
    }

    /**
     * Internal function for the Workflow to get the parameters it needs.
     */
    @SneakyThrows
    protected final <T> T getRequiredParameter(BlockParameter<T> blockparameter) {
        // A parameter stored as null counts as missing.
        Object parameter = this.context.getParameters().get(blockparameter);
        if (parameter == null) {
            // @SneakyThrows lets this checked exception propagate although the method does not
            // declare it.
            throw new MissingParameterException(blockparameter, this);
        } else {
            return (T) parameter;
        }
    }

    /**
     * Function to get an optional parameter.
     */
    public final <T> T getOptionalParameter(BlockParameter<T> blockParameter) {
        return this.context.getParameters().getOptional(blockParameter);
    }

    /**
     * This will set a new parameter.
     */
    public final <T> void setParameter(BlockParameter<T> blockParameter, T t) {
        this.context.getParameters().set(blockParameter, t);
    }

    public Set<String> getDependencies() {
        return Collections.emptySet();
    }

    /**
     * Makes this block the current one and runs it on the dispatch queue.
     */
    public final void start(BlockContext blockContext) {
        Logger.debug("[STARTING %s EXECUTION]", new Object[]{this});
        // The block becomes current before it is dispatched, so finish() or evaluate() calls from
        // the previously current block are ignored from now on.
        this.context = blockContext;
        // Restarting a block clears done, so finish() can start the next block again.
        this.done = false;
        blockContext.setCurrentBlock(this);
        blockContext.getDispatchQueue().dispatch(new Runnable() {

            @Override
            public void run() {
                // Only exceptions thrown synchronously while runBlock runs are caught here.
                try {
                    Block.this.runBlock();
                } catch (Exception e) {
                    // only the block being executed reports its exception
                    if (Block.this.context.getCurrentBlock() == Block.this) {
                        Logger.debug("[ERROR %s in %s]", new Object[]{e, Block.this});
                        // The exception is stored before handleException, so a handler block can
                        // read it through EXCEPTION_PARAMETER.
                        Block.this.setParameter(Block.EXCEPTION_PARAMETER, e);
                        Block.this.context.handleException(e);
                    } else {
                        Logger.error("Exception not raised because the Block was not the one being executed: %s", new Object[]{e});
                    }
                }
            }
        });
    }

    public static final BlockParameter<Exception> EXCEPTION_PARAMETER = new AnyParameter<>("ExceptionParameter");

    /**
     * Prepare the routine to catch errors.
     * Then execute the routine.
     * {@link #execute()}
     */
    protected final void runBlock() {
        Object[] bleh = new Object[]{this, this.hashCode()};

        for (Map.Entry<Class<? extends Exception>, Block> entry : this.errorHandlers.entrySet()) {
            // Handlers are registered before execute(), so exceptions raised during execute reach
            // them.
            this.context.getExceptions().addHandler((Class) entry.getKey(), entry.getValue(), ExceptionContainer.ExceptionIdentifier.ON_ERROR);
        }

        // This flag lets unwatchErrors remove only handlers that were actually registered, and
        // only once.
        this.errorsWatched = true;
        this.execute();
    }

    /**
     * Remove all the handlers associated to the current Block (like WatchBlock).
     */
    private void unwatchErrors() {
        Object[] bleh = new Object[]{this, this.hashCode()};
        if (this.errorsWatched) {
            for (Map.Entry<Class<? extends Exception>, Block> entry : this.errorHandlers.entrySet()) {
                this.context.getExceptions().removeHandler((Class) entry.getKey(), ExceptionContainer.ExceptionIdentifier.ON_ERROR);
            }
            this.errorsWatched = false;
        }
    }

    /**
     * Add a {@link Block} for an error handler.
     */
    public Block addErrorHandler(Class<? extends Exception> caseValue, Block block) {
        // A second handler for the same exception class replaces the first.
        this.errorHandlers.put(caseValue, block);
        return this;
    }

    /**
     * Set the catchAll handler
     */
    public Block setCatchAllHandler(Block block) {
        // The catch-all is keyed by Exception.class, so it replaces any handler added for
        // Exception itself.
        this.errorHandlers.put(Exception.class, block);
        return this;
    }

    /**
     * Finishes the current Block and starts the next one, or tells the parent that its children are done.
     */
    public void finish() {
        Logger.debug("[DONE %s]", new Object[]{this});
        // Handlers are removed even when this block is not current.
        this.unwatchErrors();
        if (this.context.getCurrentBlock() == this) {
            if (!this.done) {
                if (this.next != null) {
                    this.next.start(this.context);
                } else if (this.parent != null) {
                    // When the last block of a chain finishes, control returns to the block that
                    // owns the chain, such as a switch or a workflow.
                    this.parent.finishAllChildren();
                } else if (this.context.getCompletionListener() != null) {
                    return;
                }
            }
        } else {
            Logger.warning("Calling done() on a Block that is not the current one!");
        }
    }

    /**
     * Called when all the children are done; makes this block current again and finishes it.
     */
    protected final void finishAllChildren() {
        Logger.debug("[DONE ALL CHILDREN OF %s]", new Object[]{this});
        // Becoming current again and clearing done are both needed for finish() to pass its checks
        // and move past this parent.
        this.context.setCurrentBlock(this);
        this.done = false;
        this.finish();
    }

    public void accept(BlockVisitor2 visitor) {
        for (Class<? extends Exception> idString : this.errorHandlers.keySet()) {
            visitor.enterBranch(idString.getName());
            this.errorHandlers.get(idString).accept(visitor);
            visitor.exitBranch(idString.getName());
        }

        visitor.visit(this);
        // The chain is walked recursively, so stack depth grows with the number of blocks.
        if (this.next != null) {
            this.next.accept(visitor);
        }

    }

    /**
     * Execute the Block.
     */
    protected abstract void execute();

    /**
     * Build a string out of the current Block.
     */
    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }
}
