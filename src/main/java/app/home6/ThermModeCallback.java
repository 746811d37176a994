/*
 * Handles the result of a thermostat mode request. Both paths release the tracked value's
 * callbacks once, balancing the acquire in SetThermModeAction. Errors are also reported through
 * the dispatcher.
 */
package app.home6;

import app.api.callback.ResultCallback;
import app.action.TrackedValue;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import api.error.ApiError;
import app.melrelix.ZonesHolder;

public final class ThermModeCallback implements ResultCallback<ZonesHolder<Void>> {

    public final TrackedValue tracked;
    public final ModelActionDispatcher dispatcher;

    public ThermModeCallback(TrackedValue tracked, ModelDispatcher modelDispatcher) {
        this.tracked = tracked;
        this.dispatcher = modelDispatcher;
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
        tracked.getCallbacks().release();
    }
}
