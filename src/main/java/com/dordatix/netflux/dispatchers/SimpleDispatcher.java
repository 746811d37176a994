/*
 * Concrete dispatcher that runs a registered handler when the action's name matches, and otherwise
 * hands the action to the first child that can dispatch it. Every path that returns stores the
 * resulting model in this instance's field, so a child's model mirrors the state it last produced.
 */
package com.dordatix.netflux.dispatchers;

import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.errors.ErrorsNotifier;
import com.dordatix.netflux.notifiers.Notifier;

import java.util.Collections;

public class SimpleDispatcher<ModelType> extends BaseDispatcher<ModelType> {
    public SimpleDispatcher() {
        this(null);
    }

    public SimpleDispatcher(final Notifier<ModelType> notifier) {
        super(notifier);
    }

    public SimpleDispatcher(final Notifier<ModelType> notifier, final ErrorsNotifier errorsNotifier) {
        super(notifier, errorsNotifier);
    }

    @Override
    public ActionResult<ModelType> handle(final Dispatcher<?> rootDispatcher,
                                          final ModelType state,
                                          final Action<?> action) {
        ActionResult<ModelType> result;

        final String actionName = action.name;
        final ActionHandlerItem actionHandlerItem = actionHandlers.get(actionName);
        if (actionHandlerItem != null) {
            final Object actionParam = action.parameters;
            // A null parameter fails isInstance and takes the error path.
            if (actionHandlerItem.actionClass.isInstance(actionParam)) {
                result = actionHandlerItem.handler.execute(rootDispatcher,
                        state,
                        actionHandlerItem.actionClass.cast(actionParam),
                        action);
            } else {
                String error = "Invalid parameter class. Found "
                        + (actionParam == null ? "null" : actionParam.getClass().getName());
                error += " instead of ";
                error += actionHandlerItem.actionClass.getName();
                // Raised on the root so both the promise and the root's errors notifier see it;
                // the state is kept and no follow-up actions are produced.
                rootDispatcher.raiseError(action, new Error(error, new ClassCastException()), false);

                result = new ActionResult<>(state, Collections.emptyList());
            }

            this.model = result.model;
            return result;
        } else {
            // Children are tried in HashSet order, and the first one able to dispatch the action
            // wins.
            for (final ChildDispatcherItem<ModelType, ?, ?> childDispatcherItem : childDispatchers) {
                if (childDispatcherItem.canDispatch(action)) {
                    result = childDispatcherItem.handleAction(rootDispatcher, state, action);

                    this.model = result.model;
                    return result;
                }
            }

            // Thrown to the caller, where performAction or a parent's ChildDispatcherItem catches
            // it and raises it as an error.
            throw new UnsupportedOperationException("Action : " + actionName + " is not handled");
        }
    }
}
