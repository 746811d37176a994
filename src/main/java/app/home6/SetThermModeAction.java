/*
 * Sends a thermostat mode request for a home and returns the home model unchanged. The tracked
 * value's callbacks are acquired first. The ThermModeCallback passed to the API releases them when
 * the request ends, whether it succeeds or fails.
 */
package app.home6;

import com.dordatix.base.homeapi.HomeApi;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.EmptyValueN;

public final class SetThermModeAction implements RequestFactory<HomeData, EmptyValueN> {
    public final HomeApi homeApi;

    public SetThermModeAction(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public final LoadResult<HomeData> create(ModelDispatcher modelDispatcher, HomeData homeData, EmptyValueN request, TrackedValue trackedValue) {
        trackedValue.getCallbacks().acquire();
        String homeid = request.getHomeId();
        ThermModeCallback thermModeCallback = new ThermModeCallback(trackedValue, modelDispatcher);
        // Only the home id and the callback are passed to setThermMode; its four other arguments
        // are null.
        homeApi.setThermMode(homeid, null, null, null, null, thermModeCallback);

        return new LoadResult<>(homeData);
    }
}
