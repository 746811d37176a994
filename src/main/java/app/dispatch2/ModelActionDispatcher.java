/*
 * Contract for a dispatcher that owns a model. Actions are submitted with a Tracker through
 * dispatch or dispatchAll, and they are routed with canHandle and handle, which returns the new
 * model and its listeners. Failures go to reportError, whose flag controls re-queueing.
 */
package app.dispatch2;

import app.action.LoadResult;
import app.action.TrackedValue;
import app.action.Tracker;
import app.home.action.BaseParcelableAction;

import com.google.common.collect.ImmutableList;

import java.util.Collection;

/**
 * Model oriented dispatcher.
 */
public interface ModelActionDispatcher<ModelType> {

    public void dispatch(final Object parameters, final Tracker context);

    public void dispatchAll(Collection<? extends Object> parameters, Tracker context);

    public boolean canHandle(Object action);

    public ActionEmitter createEmitter();

    public boolean reportError(TrackedValue<?> action, Error e, boolean enqueue);

    public LoadResult handle(TrackedValue current, ModelDispatcher parent, Object model);

    public void setActions(ImmutableList<Object> actions);

    public void setParent(ModelActionDispatcher<?> parent);

    public void subscribe(final BaseParcelableAction action);
}
