/*
 * Handles the API result of removing a module from a room. Each path releases the tracked value's
 * callbacks once, balancing the acquire that RemoveModuleFromRoomAction makes before calling the
 * API. On success it also dispatches a NameValue built from the home id through the same tracker.
 */
package app.home6;

import app.api.callback.ResultCallback;
import app.action.TrackedValue;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.model.EmptyValueJ;
import app.model.NameValue;
import app.action.Tracker;
import api.error.ApiError;
import app.melrelix.ZonesHolder;

public final class RemoveModuleCallback implements ResultCallback<ZonesHolder<Void>> {
    public final ModelActionDispatcher dispatcher;
    public final EmptyValueJ value;
    public final TrackedValue tracked;

    public RemoveModuleCallback(ModelDispatcher modelDispatcher, EmptyValueJ value, TrackedValue tracked) {
        this.dispatcher = modelDispatcher;
        this.value = value;
        this.tracked = tracked;
    }

    @Override
    public final boolean onError(ApiError apiError, boolean b) {
        ModelActionDispatcher actionDispatcher = dispatcher;
        TrackedValue trackedValue = tracked;
        boolean flag = actionDispatcher.reportError(trackedValue, apiError, false);
        trackedValue.getCallbacks().release();

        return flag;
    }

    @Override
    public final void onSuccess(ZonesHolder zonesHolder) {
        NameValue name = new NameValue(value.getHomeId());
        TrackedValue trackedValue = tracked;
        Tracker tracker = trackedValue.getCallbacks();
        dispatcher.dispatch(name, tracker);
        trackedValue.getCallbacks().release();
    }
}
