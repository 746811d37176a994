/*
 * Install outcomes; text is sent as the Exit code attribute of the summary event.
 */
package com.dordatix.base.tools.analytics.types;

public enum EInstallExitCode {

    eSuccessCode("Success"),
    eFailedCode("Failed"),
    eCancelCode("Cancel");

    final public String text;

    EInstallExitCode(String text) {
        this.text = text;
    }
}
