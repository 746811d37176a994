/*
 * Result filter for the homes request in NameStationStep. It logs each error. When the error is
 * not already handled, it records an install error on the step and raises an installer exception
 * on the workflow.
 */
package setup;

import app.action.ResultFilter;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow.Block;
import app.workflow2.Context2;

import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.logger.Logger;

import app.workflow2.WorkflowController;

import com.dordatix.installer.request.android.interruption.RequestInstallError;

public final class StationNameErrorHandler implements ResultFilter {
    public final NameStationStep step;
    public final Context2 errorCallback;

    public StationNameErrorHandler(NameStationStep nameStationStep, Context2 context2) {
        this.step = nameStationStep;
        this.errorCallback = context2;
    }

    @Override
    public final boolean accept(Object obj, Error error, boolean handled) {
        Block block = this.step;
        block.getClass();
        Logger.error(error);
        if (!handled) {
            // The error is stored under the presenter's key before the exception is raised. The
            // context must be a WorkflowController, or the cast throws ClassCastException.
            block.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestInstallError(21, "weatherLegacyApi StationNameNeeded error " + error.toString()));
            ((WorkflowController) this.errorCallback).handleException(new InstallerRequestException());
        }
        return true;
    }
}
