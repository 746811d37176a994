package app.home.mapping;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import result.LabelResult;
import result.TextResult;

/**
 * Demo mode's room deletion (in place of app.room.sync.RoomModulesRemover): no request, as the
 * simulation generation's DeleteRoomSimulationHandler; the LabelResult (home id, room id) that
 * RoomRemoveCallback dispatches once the room is removed goes out at once.
 */
public final class TextResultMapper implements RequestFactory<HomeData, TextResult> {
    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, TextResult request, TrackedValue<?> tracked) {
        dispatcher.dispatch(new LabelResult(request.getHomeId(), request.text), tracked.getCallbacks());
        return new LoadResult<>(model);
    }
}
