/*
 * Error filter for the HomeOptionsAction follow-up in the association flow. On any error it calls
 * AssociateFavoriteAction.finishWithError, which reports the error through the dispatcher and
 * releases the tracked value's callbacks, and it returns whether the report was handled.
 */
package app.weather6;

import app.action.ResultFilter;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;

public final class AssociateErrorHandler implements ResultFilter {

    public final AssociateFavoriteAction action;
    public final ModelDispatcher dispatcher;
    public final TrackedValue trackedValue;

    public AssociateErrorHandler(AssociateFavoriteAction action, ModelDispatcher dispatcher, TrackedValue trackedValue) {
        this.action = action;
        this.dispatcher = dispatcher;
        this.trackedValue = trackedValue;
    }

    @Override
    public final boolean accept(Object o, Error e, boolean local) {
        this.action.getClass();
        return AssociateFavoriteAction.finishWithError(this.dispatcher, this.trackedValue, e);
    }
}
