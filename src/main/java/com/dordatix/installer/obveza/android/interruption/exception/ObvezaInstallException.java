package com.dordatix.installer.obveza.android.interruption.exception;

/**
 * The station installation over the device link failed; the workflow hands it to its exception handler.
 */
public class ObvezaInstallException extends Exception {

    public ObvezaInstallException() {
        super();
    }
}
