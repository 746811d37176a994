package com.dordatix.installer.obveza.android.interruption.exception;

/**
 * Pairing a module to the station failed; the workflow hands it to its exception handler.
 */
public class ObvezaModuleInstallException extends Exception {

    public ObvezaModuleInstallException() {
        super();
    }
}
