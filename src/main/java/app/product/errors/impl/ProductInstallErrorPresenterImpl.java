/*
 * Presenter implementation whose showErrorView() returns without doing anything.
 */
package app.product.errors.impl;

import app.product.errors.ProductInstallErrorPresenter;

public final class ProductInstallErrorPresenterImpl extends ProductInstallErrorPresenter {

    @Override
    public final void showErrorView() {

    }
}
