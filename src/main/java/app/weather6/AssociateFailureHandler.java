/*
 * Error filter attached to the add-module tracker. It reports any error through the dispatcher
 * with no release of its own and always returns true.
 */
package app.weather6;

import app.action.ResultFilter;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;

public final class AssociateFailureHandler implements ResultFilter {

    public final ModelDispatcher dispatcher;
    public final TrackedValue trackedValue;

    public AssociateFailureHandler(ModelDispatcher dispatcher, TrackedValue trackedValue) {
        this.dispatcher = dispatcher;
        this.trackedValue = trackedValue;
    }

    @Override
    public final boolean accept(Object o, Error e, boolean local) {
        this.dispatcher.reportError(this.trackedValue, e, false);
        return true;
    }
}
