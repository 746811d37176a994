package com.dordatix.android.kit.weather.install.addproduct.dissociatemodule;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.api.error.RequestError;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.workflow.Block;

/**
 * Workflow block that removes the module named by moduleIdToRemove, using a request built here and
 * sent through the legacy API.
 */
public class DissociateModule extends Block {

    private WeatherLegacyApi legacyApi;

    private String moduleId;

    public DissociateModule(WeatherLegacyApi weatherLegacyApi) {
        this.legacyApi = weatherLegacyApi;
        addInput(SharedParameters.moduleIdToRemove);
        addInput(RequestParameters.deviceApiToken);
    }

    @Override
    public final void start() {
        // moduleIdToRemove is a wrapper; its value field holds the id that is sent.
        moduleId = getValue(SharedParameters.moduleIdToRemove).value;
        String accessToken = getValue(RequestParameters.deviceApiToken);

        // The device id comes from the access token, not from a block input.
        String deviceId = WeatherLegacyApi.extractDeviceId(accessToken);
        // Builds baseUri/dissociatemodule with device_id, module_id and access_token query
        // parameters; appendQueryParameter encodes each value.
        String url = legacyApi.environment.baseUri.buildUpon()
                .appendPath("dissociatemodule")
                .appendQueryParameter("device_id", deviceId)
                .appendQueryParameter("module_id", moduleId)
                .appendQueryParameter("access_token", accessToken)
                .appendQueryParameter("client_secret", "YOUR_CLIENT_SECRET")
                .build().toString();

        legacyApi.sendRequest(url, new WeatherLegacyApi.LegacyListener() {
            @Override
            public final void onResponse(byte[] response) {
                // The response body is not read; any response counts as success.
                finish();
            }

            @Override
            public final void onError(RequestError error) {
                // Error code 32 is stored before context.fail, so it is already set when the
                // failure is handled.
                setValue(ShowProductInstallError.installError, new RequestInstallError(32, "weatherLegacyApi dissociateModule error code " + error));
                context.fail(new InstallerRequestException());
            }
        });
    }
}
