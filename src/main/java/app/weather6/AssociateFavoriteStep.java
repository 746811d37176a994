/*
 * Completion step after the IdItem follow-up in the association flow. When completion is
 * unsuccessful, it opens another emitter with AssociateErrorHandler for errors and
 * FavoriteStationCheck on completion, then dispatches a HomeOptionsAction. On success it does
 * nothing.
 */
package app.weather6;

import app.action.CompletionListener;
import app.action.TrackedValue;
import app.dispatch2.ActionEmitter;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeOptionsAction;

public final class AssociateFavoriteStep implements CompletionListener {

    public final AssociateFavoriteAction action;
    public final ModelDispatcher session;
    public final TrackedValue callbacks;
    public final String stationId;

    public AssociateFavoriteStep(AssociateFavoriteAction action, TrackedValue callbacks, ModelDispatcher session, String stationId) {
        this.action = action;
        this.session = session;
        this.callbacks = callbacks;
        this.stationId = stationId;
    }

    @Override
    public final void onComplete(boolean success) {
        final AssociateFavoriteAction action = this.action;
        if (!success) {
            final ModelDispatcher dispatcher = this.session;
            ActionEmitter emitter = dispatcher.createEmitter();
            TrackedValue trackedValue = this.callbacks;
            // The filter goes on the sink before dispatch, so an error from HomeOptionsAction is
            // reported and releases the callbacks.
            emitter.sink.resultFilter = new AssociateErrorHandler(action, dispatcher, trackedValue);
            emitter.register(new FavoriteStationCheck(action, trackedValue, dispatcher, this.stationId));
            emitter.dispatchOne(new HomeOptionsAction());
        }

    }
}
