/*
 * Base of a workflow tree run one step at a time on a WorkflowController passed in as context.
 * Blocks chain through next, with parent pointing at the enclosing block: startExecution makes a
 * block the controller's current step and posts a task that enters its scope and calls the
 * subclass's start, and the subclass later calls done, which ends the scope and starts next or, at
 * the end of a chain, lets the parent finish. Only the current, non-canceled block moves the flow
 * on. Parameters live in the controller's key-value store shared by all blocks run on it.
 */
package app.workflow;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.exceptions.MissingParameterException;

import app.store.Key2;
import app.store.KeyValueStore;
import app.store.NamedKey;

import app.workflow2.Context2;
import app.workflow2.WorkflowController;

import handling.HandlerStack;

import visitor.BlockVisitor;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class Block {
    /**
     * Store key under which startExecution saves an exception thrown while entering the scope or
     * starting, before the controller handles it.
     */
    public static final NamedKey EXCEPTION_PARAMETER = new NamedKey("ExceptionParameter");
    /**
     * Set by startExecution; every method that reaches the controller or data store casts and
     * dereferences it, so calling them before the block has started fails.
     */
    public Context2 context = null;
    /**
     * Enclosing block; when this block has no next, done hands control to parent.finishChildren.
     */
    public Block parent = null;
    public final HashSet<Key2> inputs = new HashSet<>();
    public final HashSet<Key2> outputs = new HashSet<>();
    public Block next = null;
    /**
     * Maps an exception class to its handler block; the entries are watched with the controller's
     * exceptionHandlers only while the block is in scope.
     */
    public final HashMap scopes = new HashMap();
    public boolean canceled = false;
    /**
     * True between enterScope and exitScope, so the handlers are unwatched only once even when
     * exitScope runs from both cancel and done.
     */
    public boolean watching = false;

    /**
     * Visits the scope handlers first, each framed as a branch named after its exception class,
     * then this block, then recurses into next, so one call walks the rest of the chain. Handler
     * order follows HashMap iteration, not the order of watch calls.
     */
    public void accept(BlockVisitor blockVisitor) {
        for (Class cls : (Set<Class>) this.scopes.keySet()) {
            blockVisitor.startBranch(cls.getName());
            ((Block) this.scopes.get(cls)).accept(blockVisitor);
            blockVisitor.leaveBranch(cls.getName());
        }
        blockVisitor.visitBlock(this);
        Block block = this.next;
        if (block != null) {
            block.accept(blockVisitor);
        }
    }

    public final void addInput(Key2 key2) {
        this.inputs.add(key2);
    }

    public final void addOutput(Key2 key2) {
        this.outputs.add(key2);
    }

    /**
     * Only the first call acts; canceled then stops a later done from starting next or finishing
     * the parent.
     */
    public void cancel() {
        if (!this.canceled) {
            Logger.trace("[CANCELING %s]", this);
            exitScope();
            this.canceled = true;
        }
    }

    /**
     * The scope is always ended, but control only moves on when this block is the controller's
     * current step and was not canceled; with neither next nor parent the chain simply stops.
     */
    public void done() {
        Logger.debug("[DONE %s]", this);
        exitScope();
        WorkflowController workflowController = (WorkflowController) this.context;
        if (workflowController.currentStep == this) {
            if (!this.canceled) {
                if (this.next != null) {
                    this.next.startExecution(this.context);
                } else if (this.parent != null) {
                    this.parent.finishChildren();
                }
            }
        } else {
            Logger.warn("Calling done() on a Block that is not the current one!");
        }
    }

    /**
     * Handlers are registered before start, so an exception thrown by start is already covered by
     * this block's ON_ERROR watches.
     */
    public final void enterScope() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        Logger.trace("[--SCOPE %s #%s]", this, Integer.valueOf(hashCode()));
        Iterator it = this.scopes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Logger.trace("[---- START WATCHING %s]", entry.getKey());
            ((WorkflowController) this.context).exceptionHandlers.watchClass((Class) entry.getKey(), (Block) entry.getValue(), HandlerStack.Trigger.ON_ERROR);
        }
        this.watching = true;
        start();
    }

    public final void exitScope() {
        Logger.trace("[--END SCOPE %s #%s]", this, Integer.valueOf(hashCode()));
        if (this.watching) {
            for (Map.Entry entry : (Set<Map.Entry>) this.scopes.entrySet()) {
                Logger.trace("[---- STOP WATCHING %s]", entry.getKey());
                ((WorkflowController) this.context).exceptionHandlers.unwatchClass((Class) entry.getKey(), HandlerStack.Trigger.ON_ERROR);
            }
            this.watching = false;
        }
    }

    /**
     * Called by the last block of a child chain: it makes this block current again and clears
     * canceled so the done that follows passes its checks. Example: sequence S runs A then B;
     * B.done finds no next and calls S.finishChildren, then S.done starts S.next.
     */
    public final void finishChildren() {
        Logger.debug("[DONE ALL CHILDREN OF %s]", this);
        ((WorkflowController) this.context).currentStep = this;
        this.canceled = false;
        done();
    }

    public final <T> T getParameter(Key2<T> key2) {
        return ((KeyValueStore) ((WorkflowController) this.context).dataStore).get(key2);
    }

    /**
     * Unlike getParameter this reads the store's entries map directly; a missing key and a stored
     * null both raise MissingParameterException, thrown unchecked through sneakyThrow.
     */
    public final <T> T requireParameter(Key2<T> key2) {
        Object parameter = ((KeyValueStore) ((WorkflowController) this.context).dataStore).entries.get(key2);
        if (parameter != null) {
            return (T) parameter;
        }
        throw sneakyThrow(new MissingParameterException(key2, this));
    }

    public final <T> void setParameter(Key2<T> key2, T obj) {
        ((KeyValueStore) ((WorkflowController) this.context).dataStore).put(key2, obj);
    }

    public abstract void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException;

    /**
     * currentStep is switched at once, before the posted task runs, so a done or evaluate on the
     * previous block now only logs a warning; enterScope and start run later through the
     * controller's execute.
     */
    public final void startExecution(Context2 context2) {
        Logger.debug("[STARTING %s EXECUTION]", this);
        this.context = context2;
        this.canceled = false;
        WorkflowController workflowController = (WorkflowController) context2;
        workflowController.currentStep = this;
        workflowController.context.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                try {
                    Block.this.enterScope();
                } catch (Exception e) {
                    // An exception is only handled while this block is still current; once another
                    // block has taken over it is just logged. It is saved under
                    // EXCEPTION_PARAMETER first so the handling code can read it.
                    if (((WorkflowController) Block.this.context).currentStep == Block.this) {
                        Logger.debug("[ERROR %s in %s]", e, Block.this);
                        Block.this.setParameter(Block.EXCEPTION_PARAMETER, e);
                        ((WorkflowController) Block.this.context).handleException(e);
                        return;
                    }
                    Logger.error("Exception not raised because the Block was not the one being executed: %s", e);
                }
            }
        });
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /**
     * Registers or replaces the handler for one exception class; it takes effect at the next
     * enterScope, not for a scope already entered.
     */
    public final void watch(Class cls, SequenceBlock sequenceBlock) {
        this.scopes.put(cls, sequenceBlock);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so the unchecked cast lets a checked
        // exception leave without a throws clause; the method never returns, and callers write
        // throw before it only to satisfy the compiler.
        throw (T) thrown;
    }
}
