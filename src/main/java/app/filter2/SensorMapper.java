/*
 * Turns a rename request into a device update operation, following the same steps as DeviceMapper.
 * The state's progress builder gets the new name as summary, the built intent is paired with the
 * request's home id, and the state comes back with that operation.
 */
package app.filter2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.requests.DeviceUpdateResult;
import app.requests.RenameRequest;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;

public final class SensorMapper implements RequestFactory<SyncState, RenameRequest> {

    @Override
    public final LoadResult create(ModelDispatcher dispatcher, SyncState state, RenameRequest request, TrackedValue value) {
        String name = request.name;
        ManageModuleIntent.ManageModuleIntentBuilder intentBuilder = state.progress();
        intentBuilder.summary(name);

        ManageModuleIntent intent = intentBuilder.build();
        DeviceUpdateResult operation = new DeviceUpdateResult(intent, request.homeId);

        return new LoadResult<>(state, operation);
    }
}
