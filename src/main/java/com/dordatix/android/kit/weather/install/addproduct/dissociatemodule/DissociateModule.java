/*
 * Removes a module from the device by calling the legacy weather API's dissociatemodule endpoint.
 * execute takes the module to remove and the device API token from the workflow parameters, builds
 * the request URL on the API's base URI, and sends it. A response finishes the block, and an error
 * stores an install error and hands an exception to the workflow context.
 */
package com.dordatix.android.kit.weather.install.addproduct.dissociatemodule;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.api.error.RequestError;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.workflow.Block;

public class DissociateModule extends Block {

    private WeatherLegacyApi legacyApi;

    private String moduleId;

    public DissociateModule(WeatherLegacyApi weatherLegacyApi) {
        this.legacyApi = weatherLegacyApi;
        addProvidedParameter(SharedParameters.moduleIdToRemove);
        addProvidedParameter(RequestParameters.deviceApiToken);
    }

    @Override
    public final void execute() {
        // Only the serialNumber field of the parameter object is used as the module id.
        moduleId = getRequiredParameter(SharedParameters.moduleIdToRemove).serialNumber;
        String accessToken = getRequiredParameter(RequestParameters.deviceApiToken);

        // The device id sent with the request is derived from the token by
        // WeatherLegacyApi.extractDeviceId.
        String deviceId = WeatherLegacyApi.extractDeviceId(accessToken);
        // Uri.Builder encodes each path segment and query value, so the ids and the token need no
        // escaping here.
        String url = legacyApi.urlBuilder.uri.buildUpon()
                .appendPath("dissociatemodule")
                .appendQueryParameter("device_id", deviceId)
                .appendQueryParameter("module_id", moduleId)
                .appendQueryParameter("access_token", accessToken)
                .appendQueryParameter("client_secret", "YOUR_CLIENT_SECRET")
                .build().toString();

        legacyApi.sendRequest2(url, new WeatherLegacyApi.LegacyListener() {
            @Override
            public final void onResponse(byte[] response) {
                finish();
            }

            @Override
            public final void onError(RequestError error) {
                // Code 32 marks a dissociation failure. It is reported through the product-install
                // error parameter, not the module-install one that AssociateModule uses.
                setParameter(ShowProductInstallError.errorParameter, new RequestInstallError(32, "weatherLegacyApi dissociateModule error code " + error));
                context.handleException(new InstallerRequestException());
            }
        });
    }
}
