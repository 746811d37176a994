/*
 * Asks the device backend whether this device is installed and switches the workflow onto one of
 * five InstallationStatus cases based on the reply. initialize fetches the DeviceClient from the
 * required parameters, posts onStart to the UI thread, then issues the asynchronous
 * isDeviceInstalled call. The callback either calls evaluate with a case or, on a null body, a
 * missing installed flag or a failed request, calls reportInstallError. getCases exposes the enum
 * values as the switch cases.
 */
package com.dordatix.android.kit.weather.install.hardware.reset.installstatus;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.DeviceInstalledResponse;
import com.dordatix.installer.android.block.reset.ResetProductError;
import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.request.android.block.reset.GetInstallStatusContract;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.context.BlockContext;

public class GetInstallStatus extends InteractorSwitchBlock {

    private DeviceClient deviceClient;

    public GetInstallStatus() {
        addProvidedParameter(RequestParameters.deviceClientApi);
    }

    @Override
    public final Class<GetInstallStatusContract.View> getViewClass() {
        return GetInstallStatusContract.View.class;
    }

    @Override
    public final void initialize(BlockContext context) {
        super.initialize(context);
        deviceClient = getRequiredParameter(RequestParameters.deviceClientApi);
        viewManager.runOnUi(this::onStart);
        deviceClient.isDeviceInstalled(new DeviceClient.DeviceResponse<DeviceInstalledResponse>() {
            @Override
            public void onSuccess(DeviceInstalledResponse response) {
                if (response != null && response.getInstalled() != null) {
                    if (response.getInstalled() == null) {
                        Logger.error("installed flag not present in IsDeviceInstalled response");
                        reportInstallError();
                    } else if (response.getInstalled()) {
                        if (response.getHasAccessToHome() == null) {
                            evaluate(InstallationStatus.USER_HAS_ACCESS);
                        } else if (response.getHasAccessToHome() != null && response.getHasAccessToHome()) {
                            evaluate(InstallationStatus.USER_HAS_ACCESS);
                        } else if (response.getHomeEmpty() != null && response.getHomeEmpty()) {
                            evaluate(InstallationStatus.NO_ACCESS_HOME_EMPTY);
                        } else {
                            evaluate(InstallationStatus.NO_ACCESS_HOME_NOT_EMPTY);
                        }
                    } else {
                        if (response.getResetNextInstall() != null && response.getResetNextInstall()) {
                            evaluate(InstallationStatus.NOT_INSTALLED_NEXT_RESET);
                        } else {
                            evaluate(InstallationStatus.NOT_INSTALLED_NO_RESET);
                        }
                    }
                } else {
                    Logger.error("isDeviceInstalled response null body");
                    reportInstallError();
                }
            }

            @Override
            public boolean onFailure(RequestError error) {
                Logger.error("isDeviceInstalled request failed");
                reportInstallError();
                return true;
            }
        });
    }

    @Override
    public final Object[] getCases() {
        return InstallationStatus.values();
    }

    /**
     * Shared by every error path. It stores a ResetProductError with code 0 under
     * ShowProductInstallError's error parameter, then raises an InstallerRequestException through
     * the block context. The parameter is stored before the exception is raised, and the exception
     * step is skipped when no context is attached.
     */
    final void reportInstallError() {
        setParameter(ShowProductInstallError.errorParameter, new ResetProductError(0));
        if (context != null) {
            context.handleException(new InstallerRequestException());
        }
    }

    private void onStart() {
    }

    /**
     * getCases returns values(), so the switch cases follow this declaration order and evaluate
     * always receives one of these constants.
     */
    public enum InstallationStatus {
        USER_HAS_ACCESS, NO_ACCESS_HOME_EMPTY, NO_ACCESS_HOME_NOT_EMPTY, NOT_INSTALLED_NEXT_RESET, NOT_INSTALLED_NO_RESET
    }
}
