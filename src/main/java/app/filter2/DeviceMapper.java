/*
 * Turns a private rename request into a device update operation. A builder is taken from the sync
 * state's progress, given the new name as its summary and built into an intent, which is paired
 * with the request's home id. The state is returned as it was, together with that operation.
 */
package app.filter2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.requests.PrivateRenameRequest;
import app.requests.DeviceUpdateResult;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;

public final class DeviceMapper implements RequestFactory<SyncState, PrivateRenameRequest> {

    @Override
    public final LoadResult create(ModelDispatcher dispatcher, SyncState state, PrivateRenameRequest request, TrackedValue value) {
        String name = request.name;

        // A builder is obtained from the state, and the summary must be set before build() so the
        // intent carries the new name.
        ManageModuleIntent.ManageModuleIntentBuilder intentBuilder = state.progress();
        intentBuilder.summary(name);

        ManageModuleIntent intent = intentBuilder.build();
        DeviceUpdateResult operation = new DeviceUpdateResult(intent, request.homeId);

        return new LoadResult<>(state, operation);
    }
}
