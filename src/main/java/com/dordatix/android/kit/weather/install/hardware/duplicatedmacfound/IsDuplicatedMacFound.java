/*
 * Branch step that calls the legacy weather API for a new device id, going through the auth
 * manager's refreshTokenIfNeeded, with the device token and firmware version from the flow. A
 * response whose JSON body holds new_device_id stores that id as newDeviceMacAddress and evaluates
 * true, and any other response evaluates false. A request error instead stores a
 * RequestInstallError under the product error parameter and passes an InstallerRequestException to
 * the block context without evaluating.
 */
package com.dordatix.android.kit.weather.install.hardware.duplicatedmacfound;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.WeatherLegacyApi$4;
import com.dordatix.api.error.RequestError;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.google.common.base.Charsets;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

import org.json.JSONException;
import org.json.JSONObject;

public class IsDuplicatedMacFound extends BaseIfBlock {

    private WeatherLegacyApi legacyApi;

    public IsDuplicatedMacFound(WeatherLegacyApi legacyApi) {
        this.legacyApi = legacyApi;
        addProvidedParameter(RequestParameters.deviceApiToken);
        addProvidedParameter(SharedParameters.obvezaDeviceFirmwareVersion);
        addRequiredParameter(SharedParameters.newDeviceMacAddress);
    }

    /**
     * Returns null when the text is not JSON, has no body object, or its body lacks new_device_id;
     * JSON errors are logged, not thrown.
     */
    private static String parseNewDeviceId(String jsonData) {
        String newDeviceId = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            JSONObject body = jsonObject.optJSONObject("body");

            if (body != null) {
                newDeviceId = body.getString("new_device_id");
            }
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }
        return newDeviceId;
    }

    @Override
    public final void initialize(BlockContext context) {
        String accessToken = getRequiredParameter(RequestParameters.deviceApiToken);
        // The short firmware version is sent as its decimal string, so 512 goes out as "512".
        short firmwareVersion = getRequiredParameter(SharedParameters.obvezaDeviceFirmwareVersion);
        WeatherLegacyApi.LegacyListener listener = new WeatherLegacyApi.LegacyListener() {
            @Override
            public final void onResponse(byte[] data) {
                String deviceId = parseNewDeviceId(new String(data, Charsets.UTF_8));
                if (deviceId != null) {
                    setParameter(SharedParameters.newDeviceMacAddress, deviceId);
                    evaluate(true);
                } else {
                    evaluate(false);
                }
            }

            @Override
            public final void onError(RequestError error) {
                // The error is stored before handleException, so it is already in place when the
                // exception is handled; the failed request's errorCode is appended to the message.
                setParameter(ShowProductInstallError.errorParameter,
                        new RequestInstallError(32,
                                "weatherLegacyApi IsDuplicatedMacFound error code " + error.errorCode()));
                context.handleException(new InstallerRequestException());
            }
        };
        // The WeatherLegacyApi$4 object carries the API, token, firmware text and listener, and
        // the outcome reaches the listener defined above.
        legacyApi.authManager.refreshTokenIfNeeded(
                new WeatherLegacyApi$4(legacyApi, accessToken, Short.toString(firmwareVersion), listener));
    }
}
