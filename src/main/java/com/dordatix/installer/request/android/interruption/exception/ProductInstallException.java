package com.dordatix.installer.request.android.interruption.exception;

/**
 * Installing a product failed; the workflow hands it to its exception handler.
 */
public class ProductInstallException extends Exception {

    public ProductInstallException() {
        super();
    }
}
