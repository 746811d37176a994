/*
 * Completes a module-to-room request from AssignModuleToRoomAction and releases the session hold
 * on both paths. Errors go to the dispatcher's reportError. On success, the request's home id,
 * module id and room id are dispatched again as a PairValueF on the session's callbacks, before
 * the release.
 */
package app.home6;

import api.error.ApiError;
import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.model.PairValueF;
import app.model.PairValue;

public final class ModuleCallback implements ResultCallback {


   public final ModelActionDispatcher dispatcher;
   public final PairValue request;
   public final TrackedValue session;


   public ModuleCallback(ModelDispatcher dispatcher, PairValue request, TrackedValue session) {
      this.dispatcher = dispatcher;
      this.request = request;
      this.session = session;
   }


   @Override
   public boolean onError(ApiError error, boolean retryable) {
      boolean handled = this.dispatcher.reportError(this.session, error, false);
      this.session.getCallbacks().release();
      return handled;
   }

   @Override
   public void onSuccess(Object model) {

      this.dispatcher.dispatch(new PairValueF(this.request.getHomeId(), this.request.first, this.request.second), this.session.getCallbacks());
      this.session.getCallbacks().release();
   }
}
