/*
 * Finishes an assign-device request. On error, the dispatcher's reportError is called and its
 * handled flag is returned. On success, a HomeOptionsAction is dispatched with the session's
 * callbacks. Either path releases the session hold taken by AssignDeviceAction exactly once.
 */
package app.home6;

import api.error.ApiError;
import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeOptionsAction;

public final class AssignDeviceCallback implements ResultCallback {


   public final ModelActionDispatcher dispatcher;
   public final TrackedValue session;


   public AssignDeviceCallback(ModelDispatcher dispatcher, TrackedValue session) {
      this.dispatcher = dispatcher;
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

      // Dispatched before the release, so the follow-up action joins the session while the hold is
      // still in place.
      this.dispatcher.dispatch(new HomeOptionsAction(), this.session.getCallbacks());
      this.session.getCallbacks().release();
   }
}
