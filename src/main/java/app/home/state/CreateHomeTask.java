package app.home.state;

import com.dordatix.base.homeapi.HomeApi;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model2.AccountSource;
import app.homes.CreateHomeRequest;

/**
 * Handles CreateHomeRequest (the create-home screen's button, HomeClickRouter kind 1) on the home
 * registry (HomeModule2.createHomeRegistry): the cloud creates the home (createhome), then, as after
 * a device association, the account's homes are loaded again (HomeOptionsAction), so the new home
 * is among them when the request's tracker completes (CompletionCallback kind 0 picks it there).
 * The request's ownerKey is not sent: the create-home step puts its station in the new home afterwards
 * (CreateHomePresenter.onHomeCreated).
 */
public final class CreateHomeTask implements RequestFactory<AccountSource, CreateHomeRequest> {
    public final HomeApi homeApi;

    public CreateHomeTask(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public LoadResult<AccountSource> create(ModelDispatcher dispatcher,
                                            AccountSource target,
                                            CreateHomeRequest request,
                                            TrackedValue context) {
        // Held until the callback releases it, after the reload of the homes was dispatched.
        context.getCallbacks().acquire();
        homeApi.createHome(request.name, new DeviceAssociationCallback(dispatcher, context));
        return new LoadResult<>(target);
    }
}
