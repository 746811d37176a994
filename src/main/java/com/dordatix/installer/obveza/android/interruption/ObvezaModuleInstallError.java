package com.dordatix.installer.obveza.android.interruption;

import app.product.errors.ProductInstallError;

/**
 * An error while a module is paired to the station over the device link, with its code and message.
 */
public class ObvezaModuleInstallError extends ProductInstallError {

    public ObvezaModuleInstallError(int errorCode, String message) {
        super(errorCode, message);
    }
}
