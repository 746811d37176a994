/*
 * Receives the result of the associate request. An error leaves through finishWithError, which
 * reports it and releases the callbacks. A success ignores the response body and starts a
 * follow-up. A fresh emitter from the dispatcher gets DissociateErrorHandler as its error filter
 * and AssociateFavoriteStep as its completion step, then dispatches an IdItem for the station.
 */
package app.weather6;

import app.action.TrackedValue;
import api.error.ApiError;
import app.api.callback.ResultCallback;
import app.dispatch2.ActionEmitter;
import app.dispatch2.ModelDispatcher;
import app.home.models.IdItem;
import app.melrelix.ZonesHolder;

public final class AssociateFavoriteCallback implements ResultCallback {

    public final AssociateFavoriteAction action;
    public final ModelDispatcher dispatcher;
    public final TrackedValue trackedValue;
    public final String stationId;

    public AssociateFavoriteCallback(AssociateFavoriteAction action, TrackedValue trackedValue, ModelDispatcher context, String stationId) {
        this.action = action;
        this.dispatcher = context;
        this.trackedValue = trackedValue;
        this.stationId = stationId;
    }

    @Override
    public final boolean onError(ApiError e, boolean local) {
        this.action.getClass();
        return AssociateFavoriteAction.finishWithError(this.dispatcher, this.trackedValue, e);
    }

    @Override
    public final void onSuccess(Object value) {
        // The cast only checks the response type; zones is not read afterwards.
        ZonesHolder zones = (ZonesHolder) value;
        ModelDispatcher dispatcher = this.dispatcher;
        ActionEmitter emitter = dispatcher.createEmitter();
        TrackedValue trackedValue;
        // The filter is set before dispatchOne, so an error from the follow-up already finds it in
        // place.
        emitter.sink.resultFilter = new DissociateErrorHandler(this, dispatcher, (trackedValue = this.trackedValue));
        AssociateFavoriteAction action = this.action;
        action.getClass();
        final String stationId;
        emitter.register(new AssociateFavoriteStep(action, trackedValue, dispatcher, (stationId = this.stationId)));
        emitter.dispatchOne(new IdItem(stationId));
    }
}
