/*
 * Completes a home rename. Success and a NothingToModify error both apply the label locally
 * through UpdateHomeAction.applyHomeUpdate, which also releases the session hold. Any other error
 * is reported through the dispatcher, and the hold is released here.
 */
package app.home6;

import api.error.ApiError;
import api.error.ApiErrorCode;
import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.TextValueC;

import com.dordatix.logger.Logger;

public final class UpdateHomeCallback implements ResultCallback {


   public final UpdateHomeAction parent;
   public final ModelActionDispatcher dispatcher;
   public final HomeData home;
   public final TextValueC request;
   public final TrackedValue session;


   public UpdateHomeCallback(UpdateHomeAction parent, ModelDispatcher dispatcher, HomeData home, TextValueC request, TrackedValue session) {
      this.parent = parent;
      this.dispatcher = dispatcher;
      this.home = home;
      this.request = request;
      this.session = session;
   }


   @Override
   public boolean onError(ApiError error, boolean retryable) {
      // This code is treated like success: the local title is still updated and true is returned.
      // The release happens inside applyHomeUpdate, so none is needed in this branch.
      if (error.errorCode.equals(ApiErrorCode.NothingToModify)) {
         Logger.error("NothingToModify error response. Unnecessary request");
         UpdateHomeAction.applyHomeUpdate(this.parent, this.dispatcher, this.home, this.request, this.session);
         return true;
      } else {
         boolean handled = this.dispatcher.reportError(this.session, error, false);
         this.session.getCallbacks().release();
         return handled;
      }
   }

   @Override
   public void onSuccess(Object model) {
      UpdateHomeAction.applyHomeUpdate(this.parent, this.dispatcher, this.home, this.request, this.session);
   }
}
