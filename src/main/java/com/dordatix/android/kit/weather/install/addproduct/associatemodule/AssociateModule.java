/*
 * Associates a module with the device through the legacy weather API, as one workflow block.
 * execute reads the device MAC address and the device API token from the workflow parameters and
 * passes them to associateModule. The block ends from the asynchronous listener: a response
 * finishes it, and an error stores an install error and hands an exception to the workflow
 * context.
 */
package com.dordatix.android.kit.weather.install.addproduct.associatemodule;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.api.error.RequestError;
import com.dordatix.installer.obveza.android.interruption.ObvezaModuleInstallError;
import com.dordatix.installer.obveza.android.interruption.ShowObvezaModuleInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.workflow.Block;

public class AssociateModule extends Block {

    private WeatherLegacyApi legacyApi;

    /**
     * Holds the device MAC address read in execute, which is sent to the API as the module id.
     */
    private String moduleId;

    /**
     * Create an AssociateModule block with the legacy api
     * Input parameters :
     *      {@link RequestParameters#deviceApiToken}
     *      {@link SharedParameters#deviceMacAddress}
     * @param weatherLegacyApi : a WeatherLegacyApi
     */
    public AssociateModule(WeatherLegacyApi weatherLegacyApi) {
        this.legacyApi = weatherLegacyApi;
        addProvidedParameter(SharedParameters.deviceMacAddress);
        addProvidedParameter(RequestParameters.deviceApiToken);
    }

    @Override
    public final void execute() {
        moduleId = getRequiredParameter(SharedParameters.deviceMacAddress);

        String accessToken = getRequiredParameter(RequestParameters.deviceApiToken);

        legacyApi.associateModule(accessToken, moduleId, new WeatherLegacyApi.LegacyListener() {
            @Override
            public final void onResponse(byte[] response) {
                // The response body is ignored, so any response counts as success.
                finish();
            }

            @Override
            public final void onError(RequestError error) {
                // Code 2 marks an association failure, and the message appends the RequestError's
                // string form. The error parameter is set before handleException is called.
                setParameter(ShowObvezaModuleInstallError.errorParameter, new ObvezaModuleInstallError(2, "weatherLegacyApi AssociateModule error code " + error));
                context.handleException(new ObvezaModuleInstallException());
            }
        });
    }
}
