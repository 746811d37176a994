/*
 * Renames a home. create sends the new label to the home API only when it differs from the current
 * title. applyHomeUpdate writes the label into a copy of the home and dispatches it as a
 * HandleValue. The API callback calls applyHomeUpdate, which releases the hold taken in create.
 */
package app.home6;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model.HomeDraft.HomeDraftBuilder;
import app.model.HandleValue;
import app.model.TextValueC;

import com.dordatix.base.homeapi.HomeApi;

public final class UpdateHomeAction implements RequestFactory<HomeData,TextValueC> {


   public final HomeApi homeApi;


   public UpdateHomeAction(HomeApi homeApi) {
      this.homeApi = homeApi;
   }

   /**
    * Ends by releasing one session hold, so it may only run after create has acquired one.
    */
   public static void applyHomeUpdate(UpdateHomeAction parent, ModelActionDispatcher dispatcher, HomeData home, TextValueC request, TrackedValue session) {
      HomeDraftBuilder builder = home.toBuilder();
      
      builder.setTitle(request.label);
      

      HomeData updatedHome = builder.build();

      dispatcher.dispatch(new HandleValue(updatedHome), session.getCallbacks());
      session.getCallbacks().release();
   }

   @Override
   public LoadResult create(ModelDispatcher dispatcher, HomeData model, TextValueC request, TrackedValue session) {

      // With title "Home", the label "Flat" sends a request. The label "Home" sends nothing and
      // takes no hold, so no callback runs.
      if (!request.label.equals(model.getTitle())) {
         session.getCallbacks().acquire();
         
         // A NothingToModify error is answered with the local update instead.
         this.homeApi.updateHome(request.getHomeId(), request.label, new UpdateHomeCallback(this, dispatcher, model, request, session));
      }

      return new LoadResult(model);
   }
}
