/*
 * Loads homes data. A pooled request is copied with its third flag set to false and passed to
 * PendingRequests. Otherwise one hold is acquired and either all homes or a single home is
 * fetched, depending on whether the request names a home. The matching callback dispatches the
 * result and releases the hold.
 */
package app.home.state;

import com.dordatix.base.homeapi.HomeApi;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeOptionsAction;
import app.home.model2.AccountSource;
import app.sync.ModuleType;

import java.util.EnumSet;

public final class HomesDataTask
        implements RequestFactory<AccountSource, HomeOptionsAction> {
    /**
     * Receives pooled requests. Created per task instance, so each task has its own.
     */
    public final PendingRequests modifier;
    public final HomeApi homeApi;
    public final EnumSet<ModuleType> scopes;


    public HomesDataTask(HomeApi homeApi, EnumSet<ModuleType> scopes) {
        this.homeApi = homeApi;
        this.scopes = scopes;
        modifier = new PendingRequests();
    }

    @Override
    public LoadResult<AccountSource> create(ModelDispatcher dispatcher,
                                            AccountSource target,
                                            HomeOptionsAction loadRequest,
                                            TrackedValue context) {
        if (loadRequest.isPoolAction()) {
            HomeOptionsAction req = new HomeOptionsAction(loadRequest.getHomeId(),
                    loadRequest.getRaisesEmbeddedErrors(),
                    false);
            modifier.dispatch(dispatcher, req, context);
        } else {
            // Acquiring before either API call means the callback's release has a hold to match.
            context.getCallbacks().acquire();
            EnumSet<ModuleType> moduleFilters = scopes;
            // A null home id selects the all-homes endpoint with HomeDataAllCallback. Any other id
            // selects the single-home endpoint, and HomeDataCallback keeps the id for the
            // dispatched result.
            if (loadRequest.getHomeId() == null) {
                homeApi.getHomesData(loadRequest.getRaisesEmbeddedErrors(),
                        moduleFilters,
                        new HomeDataAllCallback(this, dispatcher, context));
            } else {
                homeApi.getHomeData(loadRequest.getHomeId(),
                        loadRequest.getRaisesEmbeddedErrors(),
                        moduleFilters,
                        new HomeDataCallback(this, dispatcher, context, loadRequest.getHomeId()));
            }
        }

        return new LoadResult<>(target);
    }
}
