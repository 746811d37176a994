/*
 * Asks the home API to assign a device to a home, passing the request's text as the device
 * argument. A hold is taken on the session's callbacks before the call, and AssignDeviceCallback
 * releases it when the server answers. The model is returned unchanged straight away.
 */
package app.home6;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.TextValueA;

import com.dordatix.base.homeapi.HomeApi;

public final class AssignDeviceAction implements RequestFactory<HomeData,TextValueA> {


   public final HomeApi homeApi;


   public AssignDeviceAction(HomeApi homeApi) {
      this.homeApi = homeApi;
   }


   @Override
   public LoadResult create(ModelDispatcher dispatcher, HomeData model, TextValueA request, TrackedValue session) {
      session.getCallbacks().acquire();
      
      this.homeApi.assignDevice(request.getHomeId(), request.text, new AssignDeviceCallback(dispatcher, session));
      return new LoadResult(model);
   }
}
