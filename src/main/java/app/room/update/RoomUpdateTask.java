/*
 * Callback for the room-update API call started by RoomUpdater.create. On success, or on a
 * NothingToModify error, it applies the edit locally through RoomUpdater.updateHome, which also
 * releases the callbacks that create acquired. On any other error, it reports the error through
 * the dispatcher and does the release itself.
 */
package app.room.update;

import api.error.ApiError;
import api.error.ApiErrorCode;
import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.melrelix.ZonesHolder;
import com.dordatix.logger.Logger;
import room.Holder;
import app.room.action.RoomEdit;

public final class RoomUpdateTask implements ResultCallback {
    
    public final RoomUpdater updater;
    
    public final ModelActionDispatcher requestQueue;
    
    public final RoomEdit update;
    
    public final TrackedValue context;
    
    public final Holder home;

    public RoomUpdateTask(RoomUpdater worker, ModelDispatcher modelDispatcher, Holder home, RoomEdit action, TrackedValue context) {
        this.updater = worker;
        this.requestQueue = modelDispatcher;
        this.home = home;
        this.update = action;
        this.context = context;
    }
    
    @Override
    public final boolean onError(ApiError error, boolean callbackCompleted) {
        // NothingToModify is handled like success: the edited room is still dispatched locally,
        // and onError returns true without reporting the error.
        if (error.code.equals(ApiErrorCode.NothingToModify)) {
            Logger.log("NothingToModify error response. Unnecessary request");
            RoomUpdater.updateHome(this.updater, this.requestQueue, this.home, this.update, this.context);
            return true;
        }
        
        // The dispatcher's answer is what onError returns.
        final boolean callbackWasUsed = this.requestQueue.reportError(this.context, error, false);
        
        // This release balances the acquire in RoomUpdater.create. updateHome is not called on
        // this path, so nothing else would release it.
        this.context.getCallbacks().release();
        
        return callbackWasUsed;
    }

    @Override
    public final void onSuccess(Object result) {
        final ZonesHolder holder = (ZonesHolder) result;
        RoomUpdater.updateHome(this.updater, this.requestQueue, this.home, this.update, this.context);
    }
}
