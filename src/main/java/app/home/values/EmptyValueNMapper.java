package app.home.values;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.EmptyValueN;

/**
 * Demo mode's thermostat mode (in place of app.home6.SetThermModeAction). As the simulation
 * generation's SetThermModeSimulationHandler found, a simulated home has no therm mode to set: the
 * request fails through the dispatcher's error path and the home stays as it is.
 */
public final class EmptyValueNMapper implements RequestFactory<HomeData, EmptyValueN> {
    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, EmptyValueN request, TrackedValue<?> tracked) {
        dispatcher.reportError(tracked, new Error("No way to locally access/update a home's therm mode.",
                new UnsupportedOperationException(request.getHomeId())), false);
        return new LoadResult<>(model);
    }
}
