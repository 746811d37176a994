/*
 * A workflow Block that associates a module through the device client API, finishing the block on
 * success or storing an install error and handing an exception to the workflow controller on
 * failure.
 */
package obveza.associate;

import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;

import app.workflow.Block;

import app.install3.SetupKeys;

import app.product.errors.ProductInstallErrorPresenter;

import net.quavotia.ResponseError;

import api.error.ApiError;

import app.workflow2.WorkflowController;

import client.DeviceClientApi;

import request.keys.ServiceKeys;

public final class AssociatePresenter extends Block
{

    public AssociatePresenter()
    {
        addOutput(ServiceKeys.deviceClientApiKey);
        addOutput(SetupKeys.moduleList);
    }

    @Override
    public final void start()
    {
        // Both parameters are read before the request starts, the MAC address being passed as the
        // second argument of associateModule.
        DeviceClientApi deviceclientapi = (DeviceClientApi)requireParameter(ServiceKeys.deviceClientApiKey);
        String s = (String)requireParameter(SetupKeys.deviceMacAddress);
        deviceclientapi.associateModule(new DeviceClientApi.Callback() {

            @Override
            public final void onSuccess(Object obj)
            {
                // done is called only from this callback, not from start itself.
                AssociatePresenter.this.done();
            }

            @Override
            public final boolean onError(ApiError apierror)
            {
                Block block = AssociatePresenter.this;
                // The ApiError's string form is appended to the message, and the error is stored
                // under the install-error key before the controller gets the exception, so it is
                // in place when the exception is handled.
                ResponseError responseerror = new ResponseError(2, (new StringBuilder("AssociateModule error code ")).append(apierror).toString());
                block.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, responseerror);
                ((WorkflowController)block.context).handleException(new ObvezaModuleInstallException());
                return true;
            }
        }, s);
    }
}
