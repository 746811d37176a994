package app.home.request;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model2.AppState;
import app.home.model2.AppStateData;
import app.provider.ComponentProvider;
import app.rooms.MessageHolder;

public final class HomeRequestFactory implements RequestFactory<AppState, MessageHolder> {

    public final ComponentProvider storage;

    public HomeRequestFactory(ComponentProvider storage) {
        this.storage = storage;
    }

    /**
     * A null message clears the stored home selection and puts an empty id in the state. Otherwise
     * the id is stored first.
     */
    @Override
    public final LoadResult create(ModelDispatcher modelDispatcher, AppState source, MessageHolder msg, TrackedValue executor) {
        String homeId = msg.message;

        if (homeId == null) {
            storage.getThirdComponent().remove("com.dordatix.base.request.utils.CURRENT_SELECTED_HOME");
            homeId = "";
        } else {
            storage.getThirdComponent().put("com.dordatix.base.request.utils.CURRENT_SELECTED_HOME", homeId);
        }

        // The result is the builder's state with only homeId assigned here, wrapped in a
        // LoadResult.
        AppStateData.AppStateBuilder builder = source.newBuilder();
        builder.homeId = homeId;
        AppStateData newState = builder.build();
        return new LoadResult<>(newState);

    }
}
