package com.dordatix.installer.request.android.interruption.exception;

/**
 * An API request of the installation failed; the workflow hands it to its exception handler.
 */
public class InstallerRequestException extends Exception {

    public InstallerRequestException() {
        super();
    }
}
