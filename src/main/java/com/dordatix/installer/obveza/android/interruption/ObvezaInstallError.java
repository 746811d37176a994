package com.dordatix.installer.obveza.android.interruption;

import app.product.errors.ProductInstallError;

/**
 * An error of the station installation over the device link, with its code and message, shown by the error screen.
 */
public class ObvezaInstallError extends ProductInstallError {

    public ObvezaInstallError(int errorCode, String message) {
        super(errorCode, message);
    }
}
