package app.home.mapping;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.TextValueA;

/**
 * Demo mode's device assignment (in place of app.home6.AssignDeviceAction). As the simulation
 * generation's AssignDeviceSimulationHandler found, a device known only by its id cannot be added to
 * a simulated home: the request fails through the dispatcher's error path and the home stays as it is.
 */
public final class TextValueAMapper implements RequestFactory<HomeData, TextValueA> {
    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, TextValueA request, TrackedValue<?> tracked) {
        dispatcher.reportError(tracked, new Error("No way to locally add an unknown device to a home's knowing just its identifier.",
                new UnsupportedOperationException(request.text)), false);
        return new LoadResult<>(model);
    }
}
