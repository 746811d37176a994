package app.di2;

import app.action.LoadResult;
import app.action.TrackedValue;
import app.action.Tracker;
import app.dispatch2.ActionEmitter;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.action.BaseParcelableAction;
import com.google.common.collect.ImmutableList;
import java.util.Collection;
import javax.inject.Provider;

/**
 * The global dispatcher handed to the error formatter (its errorTracker, which the refresh-data
 * error action dispatches through). The global dispatcher is built from the kits' registries,
 * which take the formatter, so it is looked up on first use rather than at construction.
 */
final class DeferredDispatcher implements ModelActionDispatcher<Object> {
    private final Provider<? extends ModelActionDispatcher<?>> target;

    DeferredDispatcher(Provider<? extends ModelActionDispatcher<?>> target) {
        this.target = target;
    }

    @Override
    public void dispatch(Object parameters, Tracker context) {
        target.get().dispatch(parameters, context);
    }

    @Override
    public void dispatchAll(Collection<? extends Object> parameters, Tracker context) {
        target.get().dispatchAll(parameters, context);
    }

    @Override
    public boolean canHandle(Object action) {
        return target.get().canHandle(action);
    }

    @Override
    public ActionEmitter createEmitter() {
        return target.get().createEmitter();
    }

    @Override
    public boolean reportError(TrackedValue<?> action, Error e, boolean enqueue) {
        return target.get().reportError(action, e, enqueue);
    }

    @Override
    public LoadResult handle(TrackedValue current, ModelDispatcher parent, Object model) {
        return target.get().handle(current, parent, model);
    }

    @Override
    public void setActions(ImmutableList<Object> actions) {
        target.get().setActions(actions);
    }

    @Override
    public void setParent(ModelActionDispatcher<?> parent) {
        target.get().setParent(parent);
    }

    @Override
    public void subscribe(BaseParcelableAction action) {
        target.get().subscribe(action);
    }
}
