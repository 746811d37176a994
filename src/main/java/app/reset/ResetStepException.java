/*
 * Install error whose code is the reset step number and whose message names that step.
 */
package app.reset;

import app.product.errors.ProductInstallError;
import text.StringFormatter;

public final class ResetStepException extends ProductInstallError {
    public ResetStepException(int step) {
        super(step, StringFormatter.concat("Reset error at step ", step));
    }
}
