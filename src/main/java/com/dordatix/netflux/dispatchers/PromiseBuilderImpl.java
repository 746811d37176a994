/*
 * Fluent helper that attaches completion and error callbacks to one promise and then dispatches an
 * action through the given dispatcher with it. The same promise is returned so callers can keep
 * it.
 */
package com.dordatix.netflux.dispatchers;

import com.dordatix.netflux.actions.ActionCompletion;
import com.dordatix.netflux.actions.ActionError;
import com.dordatix.netflux.actions.ActionPromise;
import com.dordatix.netflux.actions.ActionPromiseImpl;

import java.util.Collections;
import java.util.Set;

class PromiseBuilderImpl implements PromiseBuilder {
    private final Dispatcher dispatcher;
    private final ActionPromise promise;

    PromiseBuilderImpl(final Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        // Created up front so callbacks can be set before dispatch; repeated dispatch calls all
        // share this promise.
        this.promise = new ActionPromiseImpl();
    }

    @Override
    public final PromiseBuilder onCompletion(final ActionCompletion completion) {
        promise.setCompletion(completion);
        return this;
    }

    @Override
    public final PromiseBuilder onError(final ActionError actionError) {
        promise.setError(actionError);
        return this;
    }

    @Override
    public final ActionPromise dispatch(final Object action) {
        // A one-element set; the dispatcher forwards it to its root if it has one.
        Set<Object> actions = Collections.singleton(action);
        dispatcher.dispatchActions(actions, promise);
        return promise;
    }
}
