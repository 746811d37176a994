package app.install;

import app.kit.ui.ViewCallbacks;
import app.product.errors.ProductInstallError;

/**
 * The product install block as its presenter drives it: the current step, the update progress and
 * the install error.
 */
public interface ProductInstallScreen extends ViewCallbacks {

    void setPresenter(ProductInstallPresenter presenter);

    void showUpdate(ProductInstallStep step);

    void onUpdateProgress(int progress);

    void onInstallError(ProductInstallError error);

    void refreshView();
}
