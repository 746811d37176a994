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

    /** Aliases of acquire and release: one pending piece of work starts, then ends. */
    default void start() {
        acquire();
    }

    default void finish() {
        release();
    }

    default void begin() {
        acquire();
    }

    default void end() {
        release();
    }

    default void increment() {
        acquire();
    }

    default void decrement() {
        release();
    }

    default void onStart() {
        acquire();
    }

    default void onFinish() {
        release();
    }

    default void a() {
        acquire();
    }

    default void b() {
        release();
    }

    /** Alias of handleError. */
    default boolean a(Object context, Error error, boolean handled) {
        return handleError(context, error, handled);
    }

    default boolean onError(Object context, Error error, boolean handled) {
        return handleError(context, error, handled);
    }

    default boolean onError(Error error, boolean handled) {
        return handleError(null, error, handled);
    }
}
