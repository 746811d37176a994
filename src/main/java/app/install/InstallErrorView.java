/*
 * The presenter gives this screen the install error to show and the listener for its two buttons.
 */
package app.install;

import app.kit.ui.ViewCallbacks;
import app.product.errors.ProductInstallError;

/**
 * Install error screen shown by ProductInstallErrorPresenter.
 */
public interface InstallErrorView extends ViewCallbacks {
    void showError(ProductInstallError error);

    void setActionListener(InstallErrorListener listener);
}
