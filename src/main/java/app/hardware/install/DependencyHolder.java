/*
 * Holds one ErrorMessageFactory for code in the hardware install package.
 */
package app.hardware.install;

import app.installer3.ErrorMessageFactory;

public final class DependencyHolder {
    public final ErrorMessageFactory service;

    public DependencyHolder(ErrorMessageFactory service) {
        this.service = service;
    }
}
