package app.home.mapping;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.events2.UpdateAction;
import app.home.action.HomeListParameters;
import app.home.model2.AccountSource;
import app.model.EmptyValueL;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;

/**
 * Demo mode's "leave home" (in place of app.home6.SyleMexRemoveAction), as the simulation
 * generation's RemoveUserAccessFromHomeSimulationHandler: the account's homes (the account notifier's
 * current model) without this home go out as a HomeListParameters, whose handler replaces the home list.
 * The home state is returned unchanged.
 */
public final class HomeLoadMapper implements RequestFactory<HomeData, EmptyValueL> {
    public final UpdateAction accountNotifier;

    public HomeLoadMapper(UpdateAction accountNotifier) {
        this.accountNotifier = accountNotifier;
    }

    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, EmptyValueL request, TrackedValue<?> tracked) {
        AccountSource account = accountNotifier.getCurrentModel();
        if (account == null) {
            Logger.warn("Couldn't retrieve base data.");
            return new LoadResult<>(model);
        }
        String homeId = request.getHomeId();
        ImmutableList.Builder<HomeData> homes = ImmutableList.builder();
        for (HomeData home : account.getHomes()) {
            if (!homeId.equals(home.getHomeId())) {
                homes.add(home);
            }
        }
        AccountSource.Builder builder = account.toBuilder();
        builder.setSources(homes.build());
        dispatcher.dispatch(new HomeListParameters(builder.build(), null), tracked.getCallbacks());
        return new LoadResult<>(model);
    }
}
