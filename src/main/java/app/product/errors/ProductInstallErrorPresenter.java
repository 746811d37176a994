/*
 * Shows a product installation failure as an activation step. On start it reads the error stored
 * in the workflow controller's data store under PRODUCT_INSTALL_ERROR_KEY and logs it. It then
 * hands the error to the view, lets the subclass show its error screen, and routes the view's two
 * button clicks to handlePrimaryAction and handleSecondaryAction.
 */
package app.product.errors;

import activation.ActivationStep;
import app.install.InstallErrorListener;
import app.install.InstallErrorView;
import app.store.KeyValueStore;
import app.store.NamedKey;
import app.workflow.Block;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;
import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.logger.Logger;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.JvmField;

public abstract class ProductInstallErrorPresenter extends ActivationStep<InstallErrorView> {
    /**
     * Key that start looks up in the controller's data store to find the ProductInstallError to
     * display.
     */
    @JvmField
    public static final NamedKey PRODUCT_INSTALL_ERROR_KEY = new NamedKey<>("PRODUCT_INSTALL_ERROR");
    public final Class<InstallErrorView> resultClass = InstallErrorView.class;

    /**
     * Called from start after the error has been passed to the view and before the click listener
     * is attached.
     */
    public abstract void showErrorView();

    @Override
    public final Class<InstallErrorView> getResultClass() {
        return this.resultClass;
    }

    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        Context2 blockContext = this.context;
        Exception exception = null;
        KeyValueStore parameters;
        ProductInstallError productInstallError;
        // The context is cast to WorkflowController to reach its data store; a null context or a
        // null store leaves the error null.
        if (blockContext != null && (parameters = (KeyValueStore) ((WorkflowController) blockContext).dataStore) != null) {
            productInstallError = (ProductInstallError) parameters.entries.get(PRODUCT_INSTALL_ERROR_KEY);
        } else {
            productInstallError = null;
        }
        // With no stored error, the exception stored under Block.EXCEPTION_PARAMETER, if any, is
        // only logged. A placeholder error with code -1 is shown instead, so the view never
        // receives null.
        if (productInstallError == null) {
            Context2 currentContext = this.context;
            if (currentContext != null) {
                KeyValueStore currentParameters = (KeyValueStore) ((WorkflowController) currentContext).dataStore;
                if (currentParameters != null) {
                    exception = (Exception) currentParameters.entries.get(Block.EXCEPTION_PARAMETER);
                }
            }
            Logger.warn("ShowProductInstallError.Error block parameter is null. Exception: %s", exception);
            productInstallError = new ProductInstallError(-1, "Unknown error");
        }
        Logger.error("Error during product installation : " + productInstallError.message);
        getView().showError(productInstallError);
        showErrorView();
        // The listener is attached after the view has been filled; each click just calls the
        // matching handler on this presenter.
        getView().setActionListener(new InstallErrorListener() {
            @Override
            public final void onPrimaryClick() {
                ProductInstallErrorPresenter.this.handlePrimaryAction();
            }

            @Override
            public final void onSecondaryClick() {
                ProductInstallErrorPresenter.this.handleSecondaryAction();
            }
        });
    }
}
