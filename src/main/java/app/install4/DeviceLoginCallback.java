/*
 * Handles the result of the device login started by DeviceLoginTask and either completes the task
 * or routes it into error handling. On success, the token is stored on the task before the task is
 * marked done. On failure, the error is logged and a RequestInstallError is stored under the
 * product install error key. A ProductInstallException is then passed to the task's context, which
 * is treated as a WorkflowController.
 */
package app.install4;

import com.dordatix.installer.request.android.interruption.exception.ProductInstallException;
import com.dordatix.logger.Logger;

import api.error.ApiError;
import app.product.errors.ProductInstallErrorPresenter;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import app.workflow2.WorkflowController;
import app.workflow2.Context2;
import login.DeviceLoginApi;
import request.keys.ServiceKeys;

public final class DeviceLoginCallback implements DeviceLoginApi.Callback {
    public final DeviceLoginTask task;

    public DeviceLoginCallback(DeviceLoginTask deviceLoginTask) {
        this.task = deviceLoginTask;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is assumed to be a String token; any other type throws ClassCastException
        // here.
        String token = (String) result;
        this.task.setParameter(ServiceKeys.deviceApiTokenKey, token);
        // done() runs only after the token is stored, so steps that run once the task completes
        // can already read it.
        this.task.done();
    }

    @Override
    public final boolean onFailure(ApiError apiError) {
        Logger.log("Could not login the device : " + apiError.message);
        this.task.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestInstallError(22, "DeviceLogin could not login the device"));
        // The task's context must be a WorkflowController, because the cast on the next line
        // depends on it.
        Context2 errorListener = this.task.context;
        ProductInstallException exception = new ProductInstallException();
        ((WorkflowController) errorListener).handleException(exception);
        // Always returns true after reporting the failure.
        return true;
    }
}
