package app.home6;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.AssignDeviceRequest;

import com.dordatix.base.homeapi.HomeApi;

public final class AssignDeviceAction implements RequestFactory<HomeData,AssignDeviceRequest> {


   public final HomeApi homeApi;


   public AssignDeviceAction(HomeApi homeApi) {
      this.homeApi = homeApi;
   }


   @Override
   public LoadResult create(ModelDispatcher dispatcher, HomeData model, AssignDeviceRequest request, TrackedValue session) {
      // Acquired before the call; AssignDeviceCallback releases it on success or error.
      session.getCallbacks().acquire();
      
      this.homeApi.assignDevice(request.homeId, request.text, new AssignDeviceCallback(dispatcher, session));
      // The model stays unchanged until the callback's follow-up action.
      return new LoadResult(model);
   }
}
