/*
 * Outcome of an install run (success, failure or cancel), with code() giving its text label;
 * installPublishEvent pairs it with an installation mode.
 */
package com.dordatix.legacy.base.tools.analytics.types;

public enum EInstallExitCode {
    
		eSuccessCode("Success"),
		eFailedCode ("Failed"),
		eCancelCode ("Cancel");

    private final String label;

    private EInstallExitCode(final String text) {
        this.label = text;
    }

    public final String code() {
        return label;
    }
}
