package app.filter2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.rename.RenameOperation;
import app.rename.RenameRequest;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;

public final class SensorMapper implements RequestFactory<SyncState, RenameRequest> {

    @Override
    public final LoadResult create(ModelDispatcher dispatcher, SyncState state, RenameRequest request, TrackedValue value) {
        String name = request.name;
        ManageModuleIntent.ManageModuleIntentBuilder intentBuilder = state.progress();
        intentBuilder.ownerId = request.ownerId;

        ManageModuleIntent intent = intentBuilder.build();
        RenameOperation operation = new RenameOperation(intent, name);

        return new LoadResult<>(state, operation);
    }
}
