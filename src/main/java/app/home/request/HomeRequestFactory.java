/*
 * Builds a new app state that selects a home named by a message. The home id is saved to a stored
 * default or removed from it, then set on a builder obtained from the account source. The built
 * state is returned wrapped in a LoadResult.
 */
package app.home.request;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model2.AppState;
import app.home.model2.AccountSource;
import app.provider.ComponentProvider;
import app.rooms.MessageHolder;

public final class HomeRequestFactory implements RequestFactory<AccountSource, MessageHolder> {

    public final ComponentProvider storage;

    public HomeRequestFactory(ComponentProvider storage) {
        this.storage = storage;
    }

    @Override
    public final LoadResult create(ModelDispatcher<?> modelDispatcher, AccountSource source, MessageHolder msg, TrackedValue<?> executor) {
        String homeId = msg.message;

        // For a null message, the stored selection is removed and currentHomeId becomes the empty
        // string, so the built state always gets a non-null id.
        if (homeId == null) {
            storage.getThirdComponent().removeDefault("com.dordatix.base.request.utils.CURRENT_SELECTED_HOME");
            homeId = "";
        } else {
            storage.getThirdComponent().putDefault("com.dordatix.base.request.utils.CURRENT_SELECTED_HOME", homeId);
        }

        AppState.AppStateBuilder builder = source.newBuilder();
        builder.currentHomeId = homeId;
        AppState newState = builder.build();
        return new LoadResult<>(newState);

    }
}
