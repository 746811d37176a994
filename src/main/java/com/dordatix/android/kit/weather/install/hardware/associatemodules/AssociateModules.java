/*
 * Associates each module in the shared module list, by name, through the legacy weather API, one
 * request at a time. execute reads the API, the module list and the device API token from the
 * flow. It then starts associateNextModule, which takes the head of the list, sends its name and
 * calls itself again from the request callback. When the list is empty the block finishes.
 */
package com.dordatix.android.kit.weather.install.hardware.associatemodules;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.install.hardware.islegacyapi.IsLegacyApi;
import com.dordatix.api.error.RequestError;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.data.Module;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.parameters.RequestParameters;

import java.util.List;

public class AssociateModules extends InteractorBlock<AssociateModulesContract.View> {
    private WeatherLegacyApi legacyApi;
    private String accessToken;
    private List<Module> modules;
    /**
     * Back from the view goes through this interactor to the block's onBack.
     */
    private AssociateModulesContract.Interactor interactor = () -> goBack();

    public AssociateModules() {
        addProvidedParameter(IsLegacyApi.weatherLegacyApi);
        addProvidedParameter(SharedParameters.moduleList);
        addProvidedParameter(RequestParameters.deviceApiToken);
    }

    private void goBack() {
        onBack();
    }

    @Override
    public final void execute() {
        super.execute();
        view.setInteractor(interactor);

        legacyApi = getRequiredParameter(IsLegacyApi.weatherLegacyApi);
        modules = getRequiredParameter(SharedParameters.moduleList);
        accessToken = getRequiredParameter(RequestParameters.deviceApiToken);

        associateNextModule();
    }

    @Override
    public final Class<AssociateModulesContract.View> getViewClass() {
        return AssociateModulesContract.View.class;
    }

    private void associateNextModule() {
        // A null or empty list finishes at once, and this same check ends the chain once every
        // module has been taken.
        if (modules == null || modules.isEmpty()) {
            finish();
            return;
        }
        Module module = modules.get(0);
        // Removing the head changes the list read from the parameter, so each call sees one fewer
        // entry; with three modules, three requests go out and the fourth call finishes.
        modules.remove(0);

        legacyApi.associateModule(accessToken, module.name, new WeatherLegacyApi.LegacyListener() {
            @Override
            public final void onResponse(byte[] data) {
                associateNextModule();
            }

            @Override
            public final void onError(RequestError error) {
                // A failed association is not reported; it moves on to the next module just as a
                // success does.
                associateNextModule();
            }
        });
    }
}
