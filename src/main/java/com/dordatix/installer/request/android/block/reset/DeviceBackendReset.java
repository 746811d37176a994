/*
 * Asks the device, through the DeviceClient parameter, to reset itself, and finishes the block
 * when the device reports success. On failure it logs the error, stores a ResetProductError as the
 * install error parameter, and reports an InstallerRequestException to the block context.
 */
package com.dordatix.installer.request.android.block.reset;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.android.block.reset.ResetProductError;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;

public class DeviceBackendReset extends InteractorBlock<DeviceBackendResetContract.View> {

    private boolean forceReset = false;

    private DeviceClient deviceClient;

    public DeviceBackendReset() {
        addProvidedParameter(RequestParameters.deviceClientApi);
    }

    @Override
    public final Class<DeviceBackendResetContract.View> getViewClass() {
        return DeviceBackendResetContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();

        deviceClient = getRequiredParameter(RequestParameters.deviceClientApi);

        // The reset-started hook runs through the view manager's UI runner, so any view work added
        // there stays on the UI thread.
        viewManager.runOnUi(this::onResetStarted);

        deviceClient.selfReset(new DeviceClient.DeviceResponse() {
            @Override
            public boolean onFailure(RequestError requestError) {
                Logger.exceptionLogger.log(requestError);
                // The error parameter is set before the exception is handed over, so it is already
                // in place when the context handles the failure.
                setParameter(ShowProductInstallError.errorParameter, new ResetProductError(3));
                // Without a context the failure is only logged and recorded, and the block neither
                // finishes nor raises anything.
                if (context != null) {
                    context.handleException(new InstallerRequestException());
                }
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                Logger.log("deviceSelfReset success");
                finish();
            }
        }, forceReset);
    }

    private void onResetStarted() {

    }
}
