/*
 * Builds a new home draft titled with the request's home id, with shareInfo set to false in its
 * config. The draft is dispatched as a pessimistic HomeAction on the session's callbacks. No API
 * call is made here and no hold is acquired, and the caller gets its model back unchanged.
 */
package app.home6;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeAction;
import app.home.action.UpdateMode;
import app.home.model.HomeData;
import app.home.model.HomeDraft.HomeDraftBuilder;
import app.home.model2.Config;
import app.home.model2.Config.ConfigBuilder;
import app.json.JsonKey;
import app.model.EmptyValueD;
import app.parsers.HomeFieldKeys;

public final class CreateHomeAction implements RequestFactory<HomeData,EmptyValueD> {

   @Override
   public LoadResult create(ModelDispatcher dispatcher, HomeData model, EmptyValueD param, TrackedValue session) {
      JsonKey<Boolean> reachableKey = HomeData.REACHABLE_KEY;

      HomeDraftBuilder builder = new HomeDraftBuilder();
      
      builder.setTitle(param.getHomeId());

      ConfigBuilder configBuilder = Config.builder();

      configBuilder.put(HomeFieldKeys.shareInfo, Boolean.valueOf(false));

      builder.config = configBuilder.build();

      HomeData newHome = builder.build();

      dispatcher.dispatch(new HomeAction(newHome, UpdateMode.PESSIMISTIC), session.getCallbacks());

      return new LoadResult(model);
   }
}
