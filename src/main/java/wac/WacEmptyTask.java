package wac;

import app.store.Key2;
import app.workflow.Block;
import app.workflow.SequenceBlock;

import java.util.Map;

/**
 * Sequence block that adds nothing of its own, so it behaves exactly as SequenceBlock.
 * The WAC flow declares on it the keys its steps need (requireKey, requireValue) and, in
 * exceptionHandlers, the block run when one of its steps fails with an exception of a class.
 */
public final class WacEmptyTask extends SequenceBlock {
    /** The blocks run on an exception of each class raised inside this sequence (its watch scopes). */
    @SuppressWarnings("unchecked")
    public final Map<Class<?>, Block> exceptionHandlers = (Map<Class<?>, Block>) (Map) this.scopes;

    /** Declares key as one that the steps of this sequence need. */
    public final void requireKey(Key2 key) {
        addOutput(key);
    }

    /** Declares key as a value that the steps of this sequence give (the WAC setup's device MAC address). */
    public final void requireValue(Key2 key) {
        addInput(key);
    }
}
