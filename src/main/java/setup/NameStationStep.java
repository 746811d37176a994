/*
 * Workflow switch block that decides whether a new station still needs a name. It splits the
 * device token to get the station id. It then dispatches a single HomeOptionsAction. The outcome
 * reaches HomesDataCallback on completion and StationNameErrorHandler as the result filter.
 */
package setup;

import app.action.CallbackTracker;
import app.dispatch2.ActionRouter;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeOptionsAction;
import app.install.software.InstallKeys;
import app.weather.WeatherStationEventAdapter;
import app.weather.install.DeviceParamsRequest;
import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;

import java.util.Collections;

import request.keys.ServiceKeys;

public final class NameStationStep extends BooleanSwitchBlock {
    public NameStationStep() {
        addInput(InstallKeys.weatherStationsNotifierKey);
        addInput(ServiceKeys.deviceApiTokenKey);
        addInput(ServiceKeys.globalDispatcherKey);
    }

    @Override
    public final void startWith(Context2 context2) {
        String str = (String) requireParameter(ServiceKeys.deviceApiTokenKey);
        WeatherStationEventAdapter weatherStationEventAdapter = (WeatherStationEventAdapter) requireParameter(InstallKeys.weatherStationsNotifierKey);
        ActionRouter actionRouter = (ActionRouter) requireParameter(ServiceKeys.globalDispatcherKey);
        int i = DeviceParamsRequest.flags;
        // The station id is the part before the first '|'
        String[] split = str.split("\\|");
        // A token made only of separators, such as "|", splits into an empty array because
        // trailing empty strings are dropped; the id is then null and the callback treats the
        // station as unknown.
        String str2 = split.length > 0 ? split[0] : null;
        CallbackTracker callbackTracker = new CallbackTracker();
        callbackTracker.setCompletionListener(new HomesDataCallback(this, str2, weatherStationEventAdapter));
        callbackTracker.resultFilter = new StationNameErrorHandler(this, context2);
        actionRouter.dispatchAll(Collections.singleton(new HomeOptionsAction()), callbackTracker);
    }
}
