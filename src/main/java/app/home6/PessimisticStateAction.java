/*
 * Builds a minimal home update that clears the temperature control mode. The draft carries only
 * the home id and a config with that key set to null. The current home is returned unchanged as
 * the model, and the draft goes along as a HomeAction marked PESSIMISTIC.
 */
package app.home6;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeAction;
import app.home.action.UpdateMode;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model2.Config;
import app.json.JsonKey;
import app.model.EmptyValueM;
import app.parsers.HomeFieldKeys;

public final class PessimisticStateAction implements RequestFactory<HomeData, EmptyValueM> {
    @Override
    public final LoadResult<HomeData> create(ModelDispatcher modelDispatcher, HomeData homeData, EmptyValueM request, TrackedValue trackedValue) {
        JsonKey<Boolean> jsonKey = HomeData.REACHABLE_KEY;

        // A fresh builder is used rather than homeData.toBuilder(), so the action carries only the
        // home id and config.
        HomeDraft.HomeDraftBuilder homeDraftBuilder = new HomeDraft.HomeDraftBuilder();
        homeDraftBuilder.setHomeId(homeData.getHomeId());

        Config.ConfigBuilder configBuilder = Config.builder();
        configBuilder.set(HomeFieldKeys.temperatureControlMode, null);

        homeDraftBuilder.config = configBuilder.build();
        HomeData homeData2 = homeDraftBuilder.build();

        return new LoadResult<>(homeData, new HomeAction(homeData2, UpdateMode.PESSIMISTIC));
    }
}
