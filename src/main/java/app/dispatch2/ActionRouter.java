/*
 * Resolves a tracked action against this dispatcher's bindings. A binding keyed by the action's
 * class name runs its handler directly. Otherwise the first child binding whose dispatcher accepts
 * the action gets the selected sub-model, and its result is folded back by that child's reducer.
 * Type mismatches and child failures are reported to the top dispatcher without re-queueing and
 * keep the model unchanged. An action that nothing accepts raises UnsupportedOperationException.
 * The resulting model is stored with setModel before it is returned.
 */
package app.dispatch2;

import app.action.LoadResult;
import app.action.TrackedValue;
import app.observable.StateNotifier;
import app.error.ErrorHandler;

import com.dordatix.netflux.exceptions.InvalidActionParametersException;

import java.util.Collections;
import java.util.HashSet;

/**
 * Routes an action either to the handler bound to its type, or to the first child dispatcher able to handle it.
 */
public class ActionRouter<ModelType> extends ModelDispatcher<ModelType> {
    /**
     * The no-argument form passes a null scope and a null error handler to the superclass.
     */
    public ActionRouter() {
        super(null, null);
    }

    public ActionRouter(StateNotifier scope, ErrorHandler reducer) {
        super(scope, reducer);
    }

    @Override
    public final LoadResult handle(final TrackedValue action, final ModelDispatcher top, final Object model) {
        LoadResult loaded = null;
        final String actionClass = action.className;
        final ActionBinding binding = (ActionBinding) actionBindings.get(actionClass);
        final Object parameters = action.parameters;
        if (null != binding) {
            final Class<?> parametersClass = binding.parametersType;
            // The parameters must be an instance of the binding's declared type. Otherwise the
            // error is reported and the current model is kept with an empty listener list.
            if (parametersClass.isInstance(parameters)) {
                loaded = binding.handler.create(top, model, parametersClass.cast(parameters), action);
            } else {
                final String errorMsg = "Invalid parameter class. Found " + parameters.getClass() + " instead of " + parametersClass.getName();
                top.reportError(action, new Error(errorMsg, new ClassCastException()), /* doesn't re-queue */ false);
                loaded = new LoadResult(model, Collections.emptyList());
            }
        } else {
            final HashSet<ChildBinding> bindings = (HashSet) childBindings;
            // HashSet iteration order decides which child wins when several can handle the action,
            // and the break means only the first match is used.
            for (final ChildBinding cb : bindings) {
                if (cb.dispatcher.canHandle(action)) {
                    try {
                        final Class parametersClass = cb.parametersType;
                        if (parametersClass.isInstance(parameters)) {
                            final Object typeParameter = parametersClass.cast(parameters);
                            final Object child = cb.selector.select(model, typeParameter);
                            final LoadResult handled = cb.dispatcher.handle(action, top, child);
                            final Object loadResult = handled.model;
                            final Object newModel;
                            // If the child returned the same instance it was given, the reducer is
                            // skipped and the parent model is kept as is.
                            if (child == loadResult) {
                                newModel = model; // instance reuse
                            } else {
                                newModel = cb.reducer.reduce(model, loadResult, typeParameter);
                            }
                            loaded = new LoadResult(newModel, handled.listeners);
                        } else {
                            final String errorMsg = "Action parameters is " + actionClass + " class instead of " + parametersClass.getName();
                            throw new InvalidActionParametersException(errorMsg, action);
                        }
                    } catch (Exception e) {
                        final String errorMsg = "Can't handle action " + actionClass;
                        top.reportError(action, new Error(errorMsg, e), /* doesn't re-queue */ false);
                        loaded = new LoadResult(model, Collections.emptyList());
                    }
                    break;
                }
            }
            if (loaded == null) {
                // action was not handled
                final String errorMsg = "Action : " + actionClass + " is not handled";
                throw new UnsupportedOperationException(errorMsg);
            }
        }

        setModel((ModelType) loaded.model);
        return loaded;
    }
}
