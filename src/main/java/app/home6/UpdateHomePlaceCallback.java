/*
 * Completes a home location update. On error, the dispatcher reports it and the hold is released.
 * On success, a copy of the home gets the coordinates as its values list and is dispatched as a
 * HandleValue. The hold is released after that dispatch.
 */
package app.home6;

import api.error.ApiError;
import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model.HomeDraft.HomeDraftBuilder;
import app.model.FloatPairValue;
import app.model.HandleValue;

import com.google.common.collect.ImmutableList;

public final class UpdateHomePlaceCallback implements ResultCallback {


   public final UpdateHomePlaceAction parent;
   public final ModelActionDispatcher dispatcher;
   public final HomeData home;
   public final FloatPairValue location;
   public final TrackedValue session;


   public UpdateHomePlaceCallback(UpdateHomePlaceAction parent, ModelDispatcher dispatcher, HomeData home, FloatPairValue location, TrackedValue session) {
      this.parent = parent;
      this.dispatcher = dispatcher;
      this.home = home;
      this.location = location;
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
      HomeDraftBuilder builder = this.home.toBuilder();

      // The list puts y first and x second: x 2.5 and y 48.75 become [48.75, 2.5]. Each float is
      // widened to a Double.
      builder.setValues(ImmutableList.of(Double.valueOf(this.location.y), Double.valueOf(this.location.x)));

      HomeData updatedHome = builder.build();

      this.dispatcher.dispatch(new HandleValue(updatedHome), this.session.getCallbacks());
      this.session.getCallbacks().release();
   }
}
