/*
 * ProductInstallError subtype carrying a code and a message, so handlers can tell it apart from
 * RequestError by type.
 */
package net.quavotia;

import app.product.errors.ProductInstallError;

public final class ResponseError extends ProductInstallError {

    public ResponseError(final int errorCode, final String errorMessage) {
        super(errorCode, errorMessage);
    }
}
