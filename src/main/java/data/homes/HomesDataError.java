/*
 * Product install error for a failed homes data request.
 */
package data.homes;

import app.product.errors.ProductInstallError;

public final class HomesDataError extends ProductInstallError {

    public HomesDataError(int step, String message) {
        super(step, message);
    }
}
