package app.dispatch2;

import app.action.TrackedValue;
import app.action.Tracker;

/**
 * Holds the {@link Tracker} that actions are bound to when they are wrapped into {@link TrackedValue}s.
 */
public final class ActionFunction implements Transformer<Object, TrackedValue<?>> {

    /**
     * TransformingCollection binds each element it yields to this tracker.
     */
    public final Tracker context;

    public ActionFunction(final Tracker context) {
        this.context = context;
    }

}
