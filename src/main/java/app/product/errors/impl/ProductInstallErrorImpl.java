/*
 * Concrete ProductInstallError that passes its error code and message straight to the parent.
 */
package app.product.errors.impl;

import app.product.errors.ProductInstallError;

public final class ProductInstallErrorImpl extends ProductInstallError {
    public ProductInstallErrorImpl(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
