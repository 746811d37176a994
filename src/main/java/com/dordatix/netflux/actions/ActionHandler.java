/*
 * Contract for one action's logic: given the current state and typed parameters, it returns the
 * new state plus follow-up actions.
 */
package com.dordatix.netflux.actions;

import com.dordatix.netflux.dispatchers.Dispatcher;

public interface ActionHandler<ModelType, ParametersType> {
    ActionResult<ModelType> execute(final Dispatcher<?> rootDispatcher,
                                    final ModelType state,
                                    final ParametersType parameters,
                                    final Action<?> action);
}
