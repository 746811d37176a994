/*
 * Handles the dissociate request's result. On error it reports through the dispatcher and releases
 * the callbacks. On success it ignores the response and opens an emitter with
 * DissociateFailureHandler for errors and ReportCompleteStep on completion. It then dispatches a
 * StationItem built from the same station the request named.
 */
package app.weather6;

import app.action.TrackedValue;
import api.error.ApiError;
import app.api.callback.ResultCallback;
import app.dispatch2.ActionEmitter;
import app.dispatch2.ModelDispatcher;
import app.home.models.StationIdItem;
import app.home.models.StationItem;
import app.melrelix.ZonesHolder;

public final class DissociateFavoriteCallback implements ResultCallback {

    public final DissociateFavoriteAction action;
    public final ModelDispatcher dispatcher;
    public final TrackedValue trackedValue;
    public final StationIdItem item;

    public DissociateFavoriteCallback(DissociateFavoriteAction action, ModelDispatcher context, TrackedValue trackedValue, StationIdItem item) {
        this.action = action;
        this.dispatcher = context;
        this.trackedValue = trackedValue;
        this.item = item;
    }

    @Override
    public final boolean onError(ApiError e, boolean local) {
        this.action.getClass();
        final ModelDispatcher dispatcher = this.dispatcher;
        final TrackedValue trackedValue = this.trackedValue;
        boolean handled = dispatcher.reportError(trackedValue, e, false);
        trackedValue.getCallbacks().release();
        return handled;
    }

    @Override
    public final void onSuccess(Object value) {

        // The cast checks the response type; its content is not read.
        ZonesHolder zones = (ZonesHolder) value;
        ModelDispatcher dispatcher = this.dispatcher;
        ActionEmitter emitter = dispatcher.createEmitter();
        TrackedValue trackedValue;
        // Set before dispatchOne, so errors from the StationItem dispatch reach the handler, which
        // releases the callbacks.
        emitter.sink.resultFilter = new DissociateFailureHandler(this, dispatcher, (trackedValue = this.trackedValue));
        this.action.getClass();
        emitter.register(new ReportCompleteStep(trackedValue, dispatcher));
        emitter.dispatchOne(new StationItem(this.item.station));
    }
}
