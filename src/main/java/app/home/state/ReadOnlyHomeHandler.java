/*
 * Builds a home draft with the fixed id "read_only_home_id" whose modules are the received sync
 * states, and swaps it into the account's home list through ModuleMerger.replaceModule. The new
 * AppState is returned at once, and no request is sent.
 */
package app.home.state;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableList;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeSyncRequest;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model2.AccountSource;
import app.home.model2.AppState;
import app.json.JsonKey;
import app.module.merge.ModuleMerger;
import app.sync.SyncState;

/**
 * Replaces the home of the state with a read-only home skeleton holding the received sync states
 *
 */
public final class ReadOnlyHomeHandler implements RequestFactory<AccountSource, HomeSyncRequest> {

    @Override
    public final LoadResult create(@NonNull ModelDispatcher mgr, @NonNull AccountSource state, @NonNull final HomeSyncRequest request, @NonNull TrackedValue trackedAction) {

        ImmutableList<SyncState> syncStates = request.syncStates.getSyncStates();

        final ImmutableList<HomeData> data = state.getHomes();
        final JsonKey<Boolean> reachableKey = HomeData.REACHABLE_KEY;

        HomeDraft.HomeDraftBuilder draftBuilder = new HomeDraft.HomeDraftBuilder();
        draftBuilder.setHomeId("read_only_home_id");
        // The sync states become the draft's modules directly, without any conversion.
        draftBuilder.modules = syncStates;

        // Passing null means no status errors come with the replacement home.
        final ImmutableList<HomeData> replace = ModuleMerger.replaceModule(data, draftBuilder.build(), null);

        final AppState.AppStateBuilder editor = state.newBuilder();
        editor.setSources(replace);
        AppState newState = editor.build();

        return new LoadResult<>(newState);
    }
}
