package errors;

import app.action.CallbackTracker;
import app.action.CompletionListener;
import app.dispatch2.ActionRouter;
import app.home.action.AssociateDeviceAction;
import app.install3.InstallFlags;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow.Block;
import app.workflow2.WorkflowController;

import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.logger.Logger;

import java.util.Collections;

import net.quavotia.RequestError;
import request.keys.ServiceKeys;

/**
 * Associates the installed device with the account (the app.workflow twin of the kit's
 * AssociateDevice, at the same place of the install flow): dispatches an AssociateDeviceAction
 * for the device token through the global dispatcher. A failed request records request error 32
 * and raises InstallerRequestException; otherwise the count of installed devices goes up by one
 * and the block ends. Errors are logged by ErrorLoggingHandler.
 */
public final class ErrorHandling extends Block {

    public ErrorHandling() {
        addOutput(ServiceKeys.globalDispatcherKey);
        addOutput(ServiceKeys.deviceApiTokenKey);
    }

    @Override
    public void start() {
        ActionRouter router = (ActionRouter) requireParameter(ServiceKeys.globalDispatcherKey);
        String deviceApiToken = (String) requireParameter(ServiceKeys.deviceApiTokenKey);
        CallbackTracker tracker = new CallbackTracker();
        tracker.setCompletionListener(new CompletionListener() {
            @Override
            public void onComplete(boolean failed) {
                // As the kit's AssociateDevice reads its completion flag: set = the request ended in error.
                if (failed) {
                    setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestError(32, "Failed to associate device"));
                    ((WorkflowController) ErrorHandling.this.context).handleException(new InstallerRequestException());
                } else {
                    Logger.info("Device successfully associated");
                    Integer quantity = (Integer) getParameter(InstallFlags.installQuantityOfModules);
                    setParameter(InstallFlags.installQuantityOfModules, quantity != null ? quantity + 1 : 1);
                    done();
                }
            }
        });
        tracker.resultFilter = new ErrorLoggingHandler();
        router.dispatchAll(Collections.singleton(new AssociateDeviceAction(deviceApiToken)), tracker);
    }
}
