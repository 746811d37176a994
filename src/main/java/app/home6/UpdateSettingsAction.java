/*
 * Rebuilds the home with a config copied from model.getUpdatedAt(). The new home is returned
 * directly in the LoadResult, with no API call and no session hold.
 */
package app.home6;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model.HomeDraft.HomeDraftBuilder;
import app.home.model2.Config.ConfigBuilder;
import app.model.EmptyValueQ;

public final class UpdateSettingsAction implements RequestFactory<HomeData,EmptyValueQ> {

   @Override
   public LoadResult create(ModelDispatcher dispatcher, HomeData model, EmptyValueQ param, TrackedValue session) {
      HomeDraftBuilder builder = model.toBuilder();
      ConfigBuilder configBuilder = model.getUpdatedAt().toBuilder();

      configBuilder.put(null, null);
      builder.config = configBuilder.build();

      return new LoadResult(builder.build());
   }
}
