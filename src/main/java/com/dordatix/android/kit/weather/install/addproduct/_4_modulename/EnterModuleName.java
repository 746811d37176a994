/*
 * Workflow block that lets the user name the newly installed module. execute reads the device MAC
 * address parameter and binds itself and the type code to the view. submitModuleName sends the
 * rename through the legacy API after a token refresh. The block finishes on success or on any
 * error except a prohibited-string error, which keeps the screen open and asks the view to show a
 * name error.
 */
package com.dordatix.android.kit.weather.install.addproduct._4_modulename;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.WeatherLegacyApi$2;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.parameters.SharedParameters;

/**
 * Lets the user rename the newly installed module.
 */
public class EnterModuleName extends InteractorBlock<EnterModuleNameContract.View> implements EnterModuleNameContract.Interactor {

    /**
     * Despite its name, this holds the device MAC address read in execute, not the user's chosen
     * name.
     */
    private String moduleName;

    private WeatherLegacyApi legacyApi;
    private int moduleType;

    public EnterModuleName(WeatherLegacyApi legacyApi, int moduleType) {
        this.legacyApi = legacyApi;
        this.moduleType = moduleType;
        addRequiredParameter(SharedParameters.deviceMacAddress);
    }

    @Override
    public final Class<EnterModuleNameContract.View> getViewClass() {
        return EnterModuleNameContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        moduleName = getRequiredParameter(SharedParameters.deviceMacAddress);
        view.setInteractor(this);
        view.setModuleType(moduleType);
    }

    @Override
    public final void submitModuleName(String newName) {
        WeatherLegacyApi.LegacyListener listener = new WeatherLegacyApi.LegacyListener() {
            @Override
            public final void onResponse(byte[] data) {
                finish();
            }

            @Override
            public final void onError(RequestError error) {
                // Only this error code keeps the user on the screen to retry; every other error
                // still finishes the block.
                if (error.errorCode() == ErrorCode.ProhibittedString) {
                    view.showWrongNameError();
                } else {
                    finish();
                }
            }
        };
        // The request runs inside the token-refresh callback, and its result comes back through
        // listener.
        legacyApi.authManager.refreshTokenIfNeeded(new WeatherLegacyApi$2(legacyApi, moduleName, newName, listener));
    }


}
