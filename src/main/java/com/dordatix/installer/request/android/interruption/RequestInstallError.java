package com.dordatix.installer.request.android.interruption;

import app.product.errors.ProductInstallError;

/**
 * An error of an API request made during installation, with its code and message.
 */
public class RequestInstallError extends ProductInstallError {

    public RequestInstallError(int errorCode, String message) {
        super(errorCode, message);
    }
}
