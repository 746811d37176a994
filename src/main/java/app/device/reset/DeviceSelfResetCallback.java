/*
 * Receives the result of a device self-reset request for a DeviceBackendResetStep. On success it
 * logs and completes the step. On failure it logs the error and stores a ResetStepException under
 * the product-install error key. When the step has a context, it also hands a new
 * InstallerRequestException to that context as a WorkflowController.
 */
package app.device.reset;

import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.logger.Logger;

import com.dordatix.api.error.RequestError;
import app.product.errors.ProductInstallErrorPresenter;
import com.dordatix.device.DeviceClient;
import app.reset.ResetStepException;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;

public final class DeviceSelfResetCallback implements DeviceClient.DeviceResponse {
    public final DeviceBackendResetStep owner;

    public DeviceSelfResetCallback(DeviceBackendResetStep deviceBackendResetStep) {
        this.owner = deviceBackendResetStep;
    }

    @Override
    public final void onSuccess(Object result) {
        Logger.info("deviceSelfReset success");
        this.owner.complete();
    }

    @Override
    public final boolean onFailure(RequestError apiError) {
        Logger.error(apiError);
        DeviceBackendResetStep deviceBackendResetStep = this.owner;
        // The error parameter is stored before any workflow notification, so it is in place even
        // when no context exists.
        deviceBackendResetStep.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new ResetStepException(3));
        Context2 context2 = deviceBackendResetStep.context;
        // With no context, the step keeps only the error parameter and no workflow exception is
        // raised.
        if (context2 != null) {
            InstallerRequestException installerRequestException = new InstallerRequestException();
            ((WorkflowController) context2).handleException(installerRequestException);
        }
        // Returns true on every failure path, whether or not a context was present.
        return true;
    }
}
