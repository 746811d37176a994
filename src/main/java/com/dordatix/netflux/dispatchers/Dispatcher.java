/*
 * Contract shared by every node of a dispatcher tree: dispatching, checking whether an action can
 * be handled, handling it against a given state, and reporting errors.
 */
package com.dordatix.netflux.dispatchers;

import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionPromise;
import com.dordatix.netflux.actions.ActionResult;

import java.util.Collection;

public interface Dispatcher<ModelType> {
    @Deprecated
    boolean broadcastError(final Action<?> action, final Error error, final boolean handled);
    boolean raiseError(final Action<?> action, final Error error, final boolean handled);

    void dispatchAction(final Object action);
    void dispatchAction(final Object action, final ActionPromise promise);

    void dispatchActions(final Collection<Object> actions, final ActionPromise promise);

    boolean canDispatch(final Object action);

    /**
     * Returns the new state and follow-up actions instead of storing them; errors are raised on
     * rootDispatcher.
     */
    ActionResult<ModelType> handle(final Dispatcher<?> rootDispatcher, final ModelType state, final Action<?> action);

    /**
     * Once set, dispatches from this dispatcher are forwarded to the given one.
     */
    void setRootDispatcher(final Dispatcher dispatcher);

    PromiseBuilder promise();
}
