/*
 * ProductInstallError subtype carrying a numeric code and a message, separate in type from
 * ResponseError.
 */
package net.quavotia;

import app.product.errors.ProductInstallError;

public final class RequestError extends ProductInstallError {

    public RequestError(final int errorCode, final String errorMessage) {
        super(errorCode, errorMessage);
    }
}
