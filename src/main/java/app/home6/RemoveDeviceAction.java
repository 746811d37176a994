/*
 * Starts an asynchronous request to remove a device from a home and leaves the local model
 * unchanged. The tracked value's callbacks are acquired before the API call. The API result goes
 * to a CreateHomeCallback built from the dispatcher and the same tracked value.
 */
package app.home6;

import com.dordatix.base.homeapi.HomeApi;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.TextValueI;

public final class RemoveDeviceAction implements RequestFactory<HomeData, TextValueI> {
    public final HomeApi homeApi;

    public RemoveDeviceAction(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public final LoadResult<HomeData> create(ModelDispatcher dispatcher, HomeData homeData, TextValueI request, TrackedValue trackedValue) {

        // Acquired before the request starts, so the tracked value already records the outstanding
        // callback when the API call is issued.
        trackedValue.getCallbacks().acquire();

        String homeId = request.getHomeId();

        CreateHomeCallback callback = new CreateHomeCallback(dispatcher, trackedValue);
        homeApi.removeDeviceFromHome(homeId, request.code, callback);

        return new LoadResult<>(homeData);
    }
}
