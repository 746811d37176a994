package app.home.mapping;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.EmptyValueJ;
import app.model.NameValue;

/**
 * Demo mode's removal of a module from its room (in place of app.home6.RemoveModuleFromRoomAction):
 * no checks and no request, as the simulation generation's RemoveModuleFromRoomSimulationHandler;
 * the NameValue that RemoveModuleCallback dispatches on success goes out at once.
 */
public final class GraphInputsManager implements RequestFactory<HomeData, EmptyValueJ> {
    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, EmptyValueJ request, TrackedValue<?> tracked) {
        dispatcher.dispatch(new NameValue(request.getHomeId()), tracked.getCallbacks());
        return new LoadResult<>(model);
    }
}
