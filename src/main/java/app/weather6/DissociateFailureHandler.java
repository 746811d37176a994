/*
 * Error filter for the StationItem follow-up started by DissociateFavoriteCallback.onSuccess. It
 * reports the error through the dispatcher, then releases the tracked value's callbacks and
 * returns the report's result. This is the same exit as finishWithError, written inline.
 */
package app.weather6;

import app.action.ResultFilter;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;

public final class DissociateFailureHandler implements ResultFilter {

    public final DissociateFavoriteCallback callback;
    public final ModelDispatcher dispatcher;
    public final TrackedValue trackedValue;

    public DissociateFailureHandler(DissociateFavoriteCallback callback, ModelDispatcher dispatcher, TrackedValue trackedValue) {
        this.callback = callback;
        this.dispatcher = dispatcher;
        this.trackedValue = trackedValue;
    }

    @Override
    public final boolean accept(Object value, Error e, boolean local) {
        // Throws NullPointerException when the callback has no action; the value is otherwise
        // unused.
        this.callback.action.getClass();
        final ModelDispatcher dispatcher = this.dispatcher;
        final TrackedValue trackedValue = this.trackedValue;
        boolean handled = dispatcher.reportError(trackedValue, e, false);
        trackedValue.getCallbacks().release();
        return handled;
    }
}
