/*
 * Callback for the IP-based place update that UpdatePlaceAction falls back to when no GPS location
 * result is present. It mirrors the GPS callback: a success logs and calls done(), and an error
 * logs and goes through UpdatePlaceAction.reportError before returning true.
 */
package app.place.update;

import api.error.ApiError;
import api.place.PlaceApi;

import com.dordatix.logger.Logger;

public final class IpPlaceUpdateCallback implements PlaceApi.Callback {

  /**
   * Callback action.
   */
  public final UpdatePlaceAction action;

  /**
   * Constructor.
   * @param action The callback action.
   */
  public IpPlaceUpdateCallback(UpdatePlaceAction action) {
    this.action = action;
  }

  // ------------------------------------------------------------------------
  // PlaceApi.Callback interface implementation
  // ------------------------------------------------------------------------

    @Override
    public final void onSuccess(Object obj) {
        Logger.info("Station place successfully updated by ip");
        action.done();
    }

    @Override
    public final boolean onError(ApiError apiError) {
    Logger.error(apiError);
    UpdatePlaceAction.reportError(action);
    return true;
  }
}
