package app.place.update;

import api.place.PlaceApi;

import app.errors.ErrorDisplayBase;
import app.install3.SetupKeys;
import app.location.LocationResult2;
import app.workflow.Block;
import app.workflow2.WorkflowController;

import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.logger.Logger;

import request.keys.ServiceKeys;

public final class UpdatePlaceAction extends Block {

    public String stationId;
    public PlaceApi placeApi;
    /**
     * Declares both keys as outputs, and start reads both back with requireParameter.
     */
    public UpdatePlaceAction() {
        addOutput(ServiceKeys.deviceClientApiKey);
        addOutput(SetupKeys.ieTimeZone);
    }

    // ------------------------------------------------------------------------
    // Block implementation
    // ------------------------------------------------------------------------

     @Override public final void start() {

        // Both of these parameters are required. The location result is optional, and when it is
        // missing the update goes by IP.
        placeApi = (PlaceApi) requireParameter(ServiceKeys.deviceClientApiKey);
        stationId = (String) requireParameter(SetupKeys.ieTimeZone);

        // First, try get gps location from workflow ...
        LocationResult2 gpsLoc = (LocationResult2) getParameter(SetupKeys.locationResult);

        // Nothing ? Then it failed, order an ip location
        if (gpsLoc == null) {
            Logger.warn("GPS location not available.");
            placeApi.updatePlaceByIp(new IpPlaceUpdateCallback(this));
            // Returning here ensures each start sends exactly one update request, by IP or by GPS.
            return;
        }

        // Coordinates are narrowed to float precision before being sent.
        float latitude = (float) gpsLoc.latitude;
        float longitude = (float) gpsLoc.longitude;
        Logger.debug("updatePlace (lat:%f, lon:%f)", (double) latitude, (double) longitude);
        // Longitude is passed before latitude.
        placeApi.updatePlaceByGps(stationId, longitude, latitude,
                new GpsPlaceUpdateCallback(this));
    }

    // ------------------------------------------------------------------------
    // Private implementation
    // ------------------------------------------------------------------------

    /**
     * Sets the error display parameter and reports the error to the workflow.
     * @param action Target action.
     */
    public static void reportError(UpdatePlaceAction action) {
        // Sets the error display tag before the exception goes to the workflow. The cast requires
        // context to be a WorkflowController.
        action.setParameter(ErrorDisplayBase.ERROR_DISPLAY_TAG, "UpdatePlaceLegacy action error");
        ((WorkflowController) action.context).handleException(new InstallerRequestException());
    }
}
