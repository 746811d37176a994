/*
 * Passes a code, message and description straight to ProductInstallStep and adds nothing of its
 * own.
 */
package wac;

import app.install.ProductInstallStep;

public final class WacStatusException extends ProductInstallStep {

    public WacStatusException(int code, String message, String description) {
        super(code, message, description);
    }
}
