/*
 * Reduces dispatched actions into a model held by the root of a tree of dispatchers. A dispatch on
 * any dispatcher that has a root is forwarded to it, and the root wraps each input in an Action
 * bound to a promise and queues the reduction on a static queue shared by every instance. On that
 * queue each action goes through the subclass's handle, its follow-up results are reduced
 * depth-first, the notifier sees the old and new model, and the model field is replaced. Children
 * are attached with addChild, which pairs a child dispatcher with a Reducer that extracts its
 * sub-state and a Mapper that writes it back.
 */
package com.dordatix.netflux.dispatchers;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionPromise;
import com.dordatix.netflux.actions.ActionPromiseImpl;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.errors.ErrorsNotifier;
import com.dordatix.netflux.exceptions.InvalidActionParametersException;
import com.dordatix.netflux.notifiers.Notifier;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class BaseDispatcher<ModelType> implements Dispatcher<ModelType> {
    /**
     * Optional; when null, state changes are applied without any notification.
     */
    protected final Notifier<ModelType> notifier;
    /**
     * Optional; when null, raiseError reports an error as handled only if the promise's callback
     * does.
     */
    protected final ErrorsNotifier errorsNotifier;

    /**
     * Static, so setState and dispatch tasks from every dispatcher instance go into this one
     * queue, created with the Serial type; a setState called before a dispatch is enqueued ahead
     * of it.
     */
    protected static final DispatchQueue queue = new DispatchQueue("DispatcherQueue", DispatchQueueType.Serial);

    /**
     * HashSet iteration order is unspecified, so if two children can dispatch the same action,
     * which one handles it is not fixed.
     */
    protected final Set<ChildDispatcherItem<ModelType, ?, ?>> childDispatchers = new HashSet<>();
    /**
     * Keyed by the parameter class's getName, the key canHandle and handle look up, so a subclass
     * instance does not match its parent class's entry and a second registration for the same
     * class replaces the first.
     */
    protected final Map<String, ActionHandlerItem<ModelType, ?>> actionHandlers = new HashMap<>();

    /**
     * Stays null until a queued setState runs; while it is null, dispatched actions are turned
     * into errors instead of being reduced.
     */
    protected ModelType model = null;
    /**
     * Set through setRootDispatcher, which addChild calls on each child; when non-null,
     * dispatchActions forwards there instead of queueing locally.
     */
    protected Dispatcher rootDispatcher = null;

    public BaseDispatcher(final Notifier<ModelType> notifier, final ErrorsNotifier errorsNotifier) {
        this.notifier = notifier;
        this.errorsNotifier = errorsNotifier;
    }

    public BaseDispatcher() {
        this(null, null);
    }

    public BaseDispatcher(final Notifier<ModelType> notifier) {
        this(notifier, null);
    }

    //Set the state of the dispatcher
    public void setState(final ModelType model) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                if (BaseDispatcher.this.notifier != null) {
                    BaseDispatcher.this.notifier.notify(BaseDispatcher.this.model, model, new ActionPromiseImpl());
                }

                //null state is used to know if already initialized
                BaseDispatcher.this.model = model;
            }
        });
    }

    @Override
    public PromiseBuilder promise() {
        // Each call returns a new builder with its own promise.
        return new PromiseBuilderImpl(this);
    }

    @Override
    public void dispatchAction(final Object action) {
        // The promise is created inside dispatchActions, so no completion or error callback is
        // attached.
        this.dispatchActions(Collections.singletonList(action), null);
    }

    @Override
    public void dispatchAction(final Object action, final ActionPromise promise) {
        this.dispatchActions(Collections.singletonList(action), promise);
    }

    public void dispatchActions(final Collection<Object> actions) {
        this.dispatchActions(actions, null);
    }

    /**
     * Returns a lazy view: the function runs on every iteration, so an input that is already an
     * Action has its promise overwritten in place, while any other object is wrapped in a new
     * Action each time; the caller's collection is read when the view is iterated, not when this
     * returns.
     */
    private Collection<Action<?>> transformActions(final Collection<?> actions, final ActionPromise promise) {
        return CollectionsTransform.transform(actions, new Function<Object, Action<?>>() {
            @Override
            public Action<?> apply(final Object input) {
                if (input instanceof Action) {
                    final Action action = (Action) input;
                    action.promise = promise;
                    return action;
                } else {
                    return new Action(input, promise);
                }
            }
        });
    }

    @Override
    public void dispatchActions(final Collection<Object> actions, final ActionPromise promise) {
        // A dispatcher added as a child forwards here, so reduction always starts from the root's
        // model and its handle.
        if (rootDispatcher != null) {
            rootDispatcher.dispatchActions(actions, promise);
        } else {
            // A null promise is replaced so that acquire, release and handleError below always
            // have a target.
            final ActionPromise actionPromise = promise == null ? new ActionPromiseImpl() : promise;

            final Collection<Action<?>> actionsCollec = transformActions(actions, actionPromise);

            // Acquired before queueing and released at the end of the task, so the count stays
            // above zero while the nested pairs in performAction run; one action yielding two
            // follow-ups moves the count 1, 2, 3, 2, 3, 2, 1, 0, and completion fires only at the
            // last release.
            actionPromise.acquire();
            queue.execute(new Runnable() {
                @Override
                public void run() {
                    if (BaseDispatcher.this.model != null) {
                        final ModelType oldModel = BaseDispatcher.this.model;

                        // Handlers run here on the queue, not on the thread that dispatched.
                        final ModelType newModel = reduceActions(BaseDispatcher.this, actionsCollec, oldModel);

                        if (BaseDispatcher.this.notifier != null) {
                            // The notifier receives the shared promise while its count is still at
                            // least one, before the field changes.
                            BaseDispatcher.this.notifier.notify(oldModel, newModel, actionPromise);
                        }

                        BaseDispatcher.this.model = newModel;
                    } else {
                        // Each action gets the same error, and handled is carried forward so later
                        // raiseError calls know an earlier one was handled.
                        boolean handled = false;
                        //Model not initialized
                        Error error = new Error("Dispatcher model shouldn't be null", new NullPointerException());
                        for (final Action action : actionsCollec) {
                            handled |= raiseError(action, error, handled);
                        }
                    }

                    actionPromise.release();
                }
            });
        }
    }

    /**
     * Folds the actions left to right, each one seeing the model produced by the previous one.
     */
    private ModelType reduceActions(final Dispatcher<?> rootDispatcher,
                                    final Collection<Action<?>> actions,
                                    final ModelType model) {
        ModelType result = model;
        for (final Action<?> action : actions) {
            result = performAction(rootDispatcher, action, result);
        }
        return result;
    }

    /**
     * Follow-up actions from a result are reduced depth-first, with the parent's promise, before
     * the next sibling action. Nested calls catch their own failures, so the catch here covers
     * handle and the follow-up setup for this action.
     */
    private ModelType performAction(final Dispatcher<?> rootDispatcher, final Action<?> action, final ModelType model) {
        ModelType result;
        try {
            //We can't release, as we don't whether the result actions are finished
            action.getPromise().acquire();
            final ActionResult<ModelType> actionResult = handle(rootDispatcher, model, action);

            result = actionResult.model;

            if (!actionResult.results.isEmpty()) {
                final Collection<Action<?>> newActions = transformActions(actionResult.results, action.getPromise());
                result = reduceActions(rootDispatcher, newActions, result);
            }

            action.getPromise().release();
        } catch (final Exception e) {
            final Error error = new Error("Exception while performing action " + action.name, e);
            raiseError(action, error, false);
            Logger.instance.logException(e);

            // Going back to the input model drops whatever this action would have produced,
            // follow-ups included.
            result = model;

            // Balances the acquire at the top so a failing action does not leave the promise
            // pending.
            action.getPromise().release();
        }

        return result;
    }

    @Override
    public boolean canDispatch(final Object action) {
        // Local handlers are checked first, then each child, which recurses through its own
        // children.
        if (canHandle(action)) {
            return true;
        } else {
            for (final ChildDispatcherItem<ModelType, ?, ?> childDispatcherItem : childDispatchers) {
                if (childDispatcherItem.canDispatch(action)) {
                    return true;
                }
            }
            return false;
        }
    }

    public boolean canHandle(final Object action) {
        // A wrapped Action matches by its name, anything else by its runtime class name, the same
        // key addActionHandler stores.
        final String actionName = (action instanceof Action) ? ((Action) action).name : action.getClass().getName();

        return actionHandlers.containsKey(actionName);
    }

    @Override
    public void setRootDispatcher(final Dispatcher dispatcher) {
        this.rootDispatcher = dispatcher;
    }

    //Add a child dispatcher
    public <ChildModelType, ParametersType>
    void addChild(final Class<ParametersType> parameters,
                  final Dispatcher<ChildModelType> dispatcher,
                  final Reducer<ModelType, ChildModelType, ParametersType> reducer,
                  final Mapper<ModelType, ChildModelType, ParametersType> mapper) {
        // A new item is made on each call and the item class defines no equality, so adding the
        // same child twice gives two entries.
        this.childDispatchers.add(new ChildDispatcherItem<>(parameters, dispatcher, reducer, mapper));

        // From now on the child forwards its dispatches to this dispatcher instead of queueing
        // them itself.
        dispatcher.setRootDispatcher(this);
    }

    //Actions handler
    public <ParametersType> void addActionHandler(final Class<ParametersType> action,
                                                  final ActionHandler<ModelType, ParametersType> actionHandler) {
        this.actionHandlers.put(action.getName(), new ActionHandlerItem<>(action, actionHandler));
    }

    @Override
    @Deprecated
    public boolean broadcastError(final Action<?> action, final Error error, final boolean handled) {
        // Logs and consults only the errorsNotifier; unlike raiseError, the promise's error
        // callback is not called.
        Logger.error(error.toString());

        return this.errorsNotifier != null && this.errorsNotifier.notifyError(action.parameters, error, handled);
    }

    @Override
    public boolean raiseError(final Action<?> action, final Error error, boolean handled) {
        Logger.error(error.toString());

        final Object param = action.parameters;

        final boolean promiseHandled = action.getPromise().handleError(param, error, handled);

        final boolean notifierHandled = this.errorsNotifier != null
                && this.errorsNotifier.notifyError(param, error, handled | promiseHandled);

        return promiseHandled || notifierHandled;
    }

    @Override
    public abstract ActionResult<ModelType> handle(Dispatcher<?> rootDispatcher,
                                                   ModelType model,
                                                   Action<?> action);

    /**
     * Binds a child dispatcher to the slice of this model it owns.
     */
    protected static class ChildDispatcherItem<ModelType, ChildModelType, ParametersType> {
        private final Class<ParametersType> parametersClass;
        private final Dispatcher<ChildModelType> dispatcher;
        private final Reducer<ModelType, ChildModelType, ParametersType> reducer;
        private final Mapper<ModelType, ChildModelType, ParametersType> mapper;

        public ChildDispatcherItem(final Class<ParametersType> parametersClass,
                                   final Dispatcher<ChildModelType> dispatcher,
                                   final Reducer<ModelType, ChildModelType, ParametersType> reducer,
                                   final Mapper<ModelType, ChildModelType, ParametersType> mapper) {
            this.parametersClass = parametersClass;
            this.dispatcher = dispatcher;
            this.reducer = reducer;
            this.mapper = mapper;
        }

        public final boolean canDispatch(final Object action) {
            return dispatcher.canDispatch(action);
        }

        /**
         * Checks the parameter type, extracts the child state with the reducer, lets the child
         * handle the action and maps the child's new state back. If the child returns the very
         * object it was given, the mapper is skipped and the parent state comes back unchanged.
         * Any exception is raised as an error on the root and leaves the state as it was, with no
         * follow-up actions.
         */
        public final ActionResult<ModelType> handleAction(final Dispatcher<?> rootDispatcher,
                                                          final ModelType state,
                                                          final Action<?> action) {
            try {
                final Object parameter = action.parameters;
                if (!parametersClass.isInstance(parameter)) {
                    final String exceptionDescr = "Action parameters is " + action.name
                            + " class instead of " + parametersClass.getName();

                    throw new InvalidActionParametersException(exceptionDescr, action);
                }
                final ParametersType castParameter = parametersClass.cast(parameter);
                final ChildModelType childState = reducer.reduce(state, castParameter);

                //Handle action with child
                final ActionResult<ChildModelType> childResult = dispatcher.handle(rootDispatcher, childState, action);

                final ModelType newState = childState == childResult.model ? state :
                        mapper.map(state, childResult.model, castParameter);

                // The child's follow-up actions are passed up so the root reduces them against the
                // parent model.
                return new ActionResult<>(newState, childResult.results);
            } catch (final Exception e) {
                rootDispatcher.raiseError(action, new Error("Can't handle action " + action.name, e), false);
                return new ActionResult<>(state, Collections.emptyList());
            }
        }
    }

    /**
     * Keeps the class so handle can check and cast the parameter before calling the handler.
     */
    protected static class ActionHandlerItem<ModelType, ParametersType> {
        final Class<ParametersType> actionClass;
        final ActionHandler<ModelType, ParametersType> handler;

        public ActionHandlerItem(final Class<ParametersType> actionClass,
                                 final ActionHandler<ModelType, ParametersType> handler) {
            this.actionClass = actionClass;
            this.handler = handler;
        }
    }

    /**
     * Extracts a child's state from the parent state for one action's parameters, and may reject
     * the parameters by throwing.
     */
    public interface Reducer<ModelType, ChildModelType, ParametersType> {
        ChildModelType reduce(ModelType state,
                              ParametersType parameter) throws InvalidActionParametersException;
    }

    /**
     * Builds a new parent state that holds the child's updated state.
     */
    public interface Mapper<ModelType, ChildModelType, ParametersType> {
        ModelType map(ModelType state, ChildModelType childState, ParametersType parameter);
    }
}
