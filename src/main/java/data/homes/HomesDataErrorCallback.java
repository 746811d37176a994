/*
 * Result filter for the homes data dispatch. It logs every error, and when the flag is false it
 * stores a step-0 HomesDataError under the product install error key. If the block has a context,
 * it also hands an InstallerRequestException to that context as a WorkflowController.
 */
package data.homes;

import app.product.errors.ProductInstallErrorPresenter;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;

import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.logger.Logger;

import app.action.ResultFilter;

public final class HomesDataErrorCallback implements ResultFilter {
    public final GetHomesDataPresenter presenter;

    public HomesDataErrorCallback(GetHomesDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean accept(Object value, Error error, boolean otherThanLastAction) {
        Logger.error(error);

        // Only the last action reports the failure
        if (!otherThanLastAction) {
            presenter.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY,
                                   new HomesDataError(0, "getHomesData error at step 0"));
            Context2 context = presenter.context;
            // Without a context, the error is only stored as a parameter.
            if (context != null) {
                InstallerRequestException exception = new InstallerRequestException();
                ((WorkflowController) context).handleException(exception);
            }
        }
        // Returns true for every error, whatever the flag.
        return true;
    }
}
