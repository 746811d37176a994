package com.dordatix.netflux.actions;

/**
 * Tracks the pending work of dispatched actions (reductions, then notifications) and tells the
 * completion once none is left; errors raised on the way go to the error callback.
 */
public interface ActionPromise {
    ActionPromise setCompletion(ActionCompletion completion);

    ActionPromise setError(ActionError error);

    void acquire();

    void release();

    /** Returns whether the error is handled; handled carries the earlier outcome in. */
    boolean handleError(Object context, Error error, boolean handled);

    /** A notification of the new state starts: completion waits for its end. */
    default void beginNotification() {
        acquire();
    }

    default void endNotification() {
        release();
    }
}
