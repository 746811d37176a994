/*
 * Callback for the GPS-based place update started by UpdatePlaceAction. A success logs and marks
 * the action done. An error is logged, then reportError sets the action's error display text and
 * passes an InstallerRequestException to its WorkflowController. onError always returns true.
 */
package app.place.update;

import api.error.ApiError;
import api.place.PlaceApi;

import com.dordatix.logger.Logger;

public final class GpsPlaceUpdateCallback implements PlaceApi.Callback {

  /**
   * Callback action.
   */
  public final UpdatePlaceAction action;

  /**
   * Constructor.
   * @param action The callback action.
   */
  public GpsPlaceUpdateCallback(UpdatePlaceAction action) {
    this.action = action;
  }

  // ------------------------------------------------------------------------
  // PlaceApi.Callback interface implementation
  // ------------------------------------------------------------------------
    @Override
    public final void onSuccess(Object o) {
        Logger.info("Station place successfully updated by gps");
        action.done();
    }

    @Override
    public final boolean onError(ApiError apiError) {
    Logger.error(apiError);
    UpdatePlaceAction.reportError(action);
    return true;
  }
}
