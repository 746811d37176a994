/*
 * Ends a module-data update call. Success and every error release the tracked action's hold
 * exactly once. A NothingToModify error counts as handled and is not reported. Any other error is
 * reported first, and the dispatcher's answer is returned.
 */
package app.devices2;

import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.melrelix.ZonesHolder;
import api.error.ApiError;
import api.error.ApiErrorCode;

public final class ModuleDataUpdateCallback implements ResultCallback<ZonesHolder<Void>> {

    public final TrackedValue action;
    public final ModelActionDispatcher dispatcher;

    public ModuleDataUpdateCallback(TrackedValue action, final ModelDispatcher dispatcher) {
        this.action = action;
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean onError(ApiError apiError, boolean b) {
        // The module data is treated as already applied, so true is returned without a report.
        if (apiError.code.equals(ApiErrorCode.NothingToModify)) {
            action.getCallbacks().release();
            return true;
        }
        // The error is reported while the hold taken by UpdateModuleDataAction is still in place.
        boolean b2 = dispatcher.reportError(action, apiError, false);
        action.getCallbacks().release();
        return b2;
    }

    @Override
    public final void onSuccess(ZonesHolder zonesHolder) {
        action.getCallbacks().release();
    }
}
