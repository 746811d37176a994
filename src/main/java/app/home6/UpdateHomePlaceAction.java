/*
 * Sends a home's new coordinates to the home API after acquiring a session hold. It passes x and
 * y, and null for every later argument. UpdateHomePlaceCallback releases the hold and updates the
 * local home. The model returned here is unchanged.
 */
package app.home6;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.FloatPairValue;

import com.dordatix.base.homeapi.HomeApi;

public final class UpdateHomePlaceAction implements RequestFactory<HomeData,FloatPairValue> {


   public final HomeApi homeApi;


   public UpdateHomePlaceAction(HomeApi homeApi) {
      this.homeApi = homeApi;
   }


   @Override
   public LoadResult create(ModelDispatcher dispatcher, HomeData model, FloatPairValue request, TrackedValue session) {
      session.getCallbacks().acquire();
      
      this.homeApi.updateHomePlace(request.getHomeId(), request.x, request.y, null, null, null,
            null, null, null, null, null, new UpdateHomePlaceCallback(this, dispatcher, model, request, session));

      return new LoadResult(model);
   }
}
