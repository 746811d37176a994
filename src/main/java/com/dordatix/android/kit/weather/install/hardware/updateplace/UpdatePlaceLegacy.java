/*
 * Pushes the station's place to the device service as one workflow block. execute reads the device
 * client and the timeZone parameter, which is kept as stationId. If a GPS location result is
 * present and accurate enough, it upserts the place with those coordinates. Otherwise
 * unwatchErrors asks the service to set the place from the IP address. In both paths success
 * finishes the block, while failure stores an error display text and passes an
 * InstallerRequestException to the workflow context.
 */
package com.dordatix.android.kit.weather.install.hardware.updateplace;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.data.LocationResult;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.RequestErrorDisplay;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

public class UpdatePlaceLegacy extends Block {

    /**
     * ACTION_ERROR is the only constant; both failure callbacks put it in a local and switch on it
     * to choose the error display text.
     */
    public enum Error {
        ACTION_ERROR
    }

    private String stationId;
    private String stationUrl;

    private DeviceClient deviceClient;
    /**
     * Null turns off the accuracy check in execute; when set, a GPS fix passes only if its
     * accuracy is strictly below this value.
     */
    private Float accuracyThreshold = null;

    /**
     * Registers the same three parameters (deviceClientApi, deviceApiToken, timeZone) that execute
     * later reads with getRequiredParameter.
     */
    public UpdatePlaceLegacy() {
        addProvidedParameter(RequestParameters.deviceClientApi);
        addProvidedParameter(RequestParameters.deviceApiToken);
        addProvidedParameter(SharedParameters.timeZone);
    }

    // region Execute

    @Override
    public final void execute() {

        // Context Parameters
        deviceClient = getRequiredParameter(RequestParameters.deviceClientApi);
        stationId = getRequiredParameter(SharedParameters.timeZone);
        stationUrl = WeatherLegacyApi.extractDeviceId(getRequiredParameter(RequestParameters.deviceApiToken));

        // The location is optional, and without it the block takes the IP-based path and returns,
        // so upsertPlace is not reached.
        LocationResult locationResult = getOptionalParameter(SharedParameters.locationResult);
        if (locationResult == null) {
            Logger.warn("GPS location not available.");
            unwatchErrors();
            return;
        }

        float accuracyResult = locationResult.accuracy;
        // Coordinates are narrowed to float here and widened back to double for upsertPlace, so
        // only float precision reaches the service call.
        float latitude = (float) locationResult.latitude;
        float longitude = (float) locationResult.longitude;

        // The negated comparison sends a fix to the IP path unless accuracy is strictly lower:
        // with a threshold of 50, an accuracy of 30 goes on to the GPS update, while 50 or 70
        // falls back.
        if (accuracyThreshold != null && !(accuracyResult < accuracyThreshold)) {
            Logger.warn("Not enough accuracy. Accuracy result is %f qnd the threshold is %f",
                    accuracyResult, accuracyThreshold);
            unwatchErrors();
            return;
        }

        // CALL THE API
        deviceClient.upsertPlace(stationId, (double) longitude, (double) latitude, 0.0, new DeviceClient.DeviceResponse() {
            @Override
            public void onSuccess(final Object response) {
                Logger.info("Station place successfully updated by gps");
                // The block completes only here or in the IP success callback, so it stays pending
                // until the service answers.
                finish();
            }

            @Override
            public boolean onFailure(final RequestError requestError) {
                Logger.instance.error(requestError);
                // errorType is fixed to ACTION_ERROR, so the first case is the one taken and the
                // action-error text is stored.
                Error errorType = Error.ACTION_ERROR;
                switch (errorType) {
                    case ACTION_ERROR:
                        setParameter(RequestErrorDisplay.errorDisplayParameter, "UpdatePlaceLegacy action error");
                        break;
                    default:
                        setParameter(RequestErrorDisplay.errorDisplayParameter, "UpdatePlaceLegacy error");
                        break;
                }
                // The display text is stored before the exception is handed over, so it is already
                // in the parameters when the context handles the failure.
                context.handleException(new InstallerRequestException());
                return true;
            }
        });
    }

    /**
     * IP-based fallback, called from both early returns in execute, with the same success and
     * failure handling as the GPS call.
     */
    private void unwatchErrors() {
        deviceClient.upsertPlaceFromIp(new DeviceClient.DeviceResponse() {
            @Override
            public void onSuccess(final Object response) {
                Logger.info("Station place successfully updated by ip");
                finish();
            }

            @Override
            public boolean onFailure(final RequestError requestError) {
                Logger.instance.error(requestError);
                Error errorType = Error.ACTION_ERROR;
                switch (errorType) {
                    case ACTION_ERROR:
                        setParameter(RequestErrorDisplay.errorDisplayParameter, "UpdatePlaceLegacy action error");
                        break;
                    default:
                        setParameter(RequestErrorDisplay.errorDisplayParameter, "UpdatePlaceLegacy error");
                        break;
                }
                context.handleException(new InstallerRequestException());
                return true;
            }
        });
    }

    // endregion
}
