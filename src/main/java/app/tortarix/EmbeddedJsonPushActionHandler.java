package app.tortarix;

import androidx.annotation.NonNull;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model2.AccountSource;
import app.home.model2.AppState;
import app.module.merge.ModuleMerger;

/**
 * Applies a data push (EmbeddedJsonPushAction, posted by EmbeddedJsonPushHandler) to the homes of the state: the
 * pushed home is merged into the stored home of the same id, with the push's action errors on its modules.
 */
public final class EmbeddedJsonPushActionHandler implements RequestFactory<AccountSource, EmbeddedJsonPushAction> {

    @Override
    public final LoadResult create(@NonNull ModelDispatcher mgr, @NonNull AccountSource state, @NonNull EmbeddedJsonPushAction action, @NonNull TrackedValue trackedAction) {
        final AppState.AppStateBuilder editor = state.newBuilder();
        editor.setSources(ModuleMerger.replaceModule(state.getHomes(), action.payload.getHome(), action.payload.getActionErrors()));
        return new LoadResult<>(editor.build());
    }
}
