/*
 * Chooses how to fetch a home's status. A pooled request is copied with its third flag set to
 * false and handed to PendingRequests. The read-only home id loads read-only devices instead. Any
 * other home calls getHomeStatus with the configured scopes. Each direct API call acquires a hold
 * that its callback releases.
 */
package app.home.state;

import com.dordatix.base.homeapi.HomeApi;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelDispatcher;
import app.home.action.GetHomeStatusAction;
import app.home.model.HomeData;
import app.sync.ModuleType;

import java.util.EnumSet;

public final class HomeStatusTask
        implements RequestFactory<HomeData, GetHomeStatusAction> {
    public final PendingRequests modifier;
    public final HomeApi homeApi;
    public final EnumSet<ModuleType> scopes;

    public HomeStatusTask(HomeApi homeApi, EnumSet<ModuleType> scopes) {
        this.homeApi = homeApi;
        this.scopes = scopes;
        modifier = new PendingRequests();
    }

    @Override
    public LoadResult<HomeData> create(ModelDispatcher dispatcher,
                                       HomeData target,
                                       GetHomeStatusAction loadRequest,
                                       TrackedValue context) {
        // The copy keeps the home id, the error flag and the module ids. No hold is acquired on
        // this path.
        if (loadRequest.isPoolAction()) {
            GetHomeStatusAction req = new GetHomeStatusAction(loadRequest.getHomeId(),
                    loadRequest.isRaisingEmbeddedErrors(),
                    false,
                    loadRequest.getModuleIds());
            modifier.dispatch(dispatcher, req, context);
        } else if ("read_only_home_id".equals(target.getHomeId())) {
            context.getCallbacks().acquire();
            homeApi.getReadOnlyDevices(null, new ReadOnlyDevicesCallback(dispatcher, context));
        } else {
            context.getCallbacks().acquire();
            ResultCallback responder = new HomeStatusCallback(dispatcher, loadRequest, context);
            homeApi.getHomeStatus(loadRequest.getHomeId(), scopes, loadRequest.getModuleIds(), responder);
        }

        return new LoadResult<>(target);
    }
}
