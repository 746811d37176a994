/*
 * Lets callers send single actions through a dispatcher. Every dispatch from one emitter reports
 * to the same CallbackTracker, which is created with the emitter, and register sets that tracker's
 * completion listener.
 */
package app.dispatch2;

import app.action.CallbackTracker;
import app.action.CompletionListener;

import java.util.Collections;
import java.util.Set;

public final class ActionEmitter {

    public final ModelActionDispatcher dispatcher;
    public final CallbackTracker sink;

    public ActionEmitter(final ModelActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.sink = new CallbackTracker();
    }

    /**
     * The action is wrapped in a one-element set so it goes through dispatchAll like any batch.
     */
    public final void dispatchOne(final Object action) {
        final Set<Object> singleton = Collections.singleton(action);
        dispatcher.dispatchAll(singleton, sink);
    }

    public final void register(final CompletionListener listener) {
        sink.setCompletionListener(listener);
    }
}
