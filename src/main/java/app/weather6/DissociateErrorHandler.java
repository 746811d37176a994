/*
 * Error filter for the IdItem follow-up started by AssociateFavoriteCallback.onSuccess. It ends
 * the association flow through AssociateFavoriteAction.finishWithError, which reports the error
 * and releases the tracked value's callbacks, and it returns whether the report was handled.
 */
package app.weather6;

import app.action.ResultFilter;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;

public final class DissociateErrorHandler implements ResultFilter {

    public final AssociateFavoriteCallback callback;
    public final ModelDispatcher dispatcher;
    public final TrackedValue trackedValue;

    public DissociateErrorHandler(AssociateFavoriteCallback callback, ModelDispatcher dispatcher, TrackedValue trackedValue) {
        this.callback = callback;
        this.dispatcher = dispatcher;
        this.trackedValue = trackedValue;
    }

    @Override
    public final boolean accept(Object value, Error e, boolean local) {
        this.callback.action.getClass();
        return AssociateFavoriteAction.finishWithError(this.dispatcher, this.trackedValue, e);
    }
}
