package com.dordatix.installer.android.block.reset;

import app.product.errors.ProductInstallError;

/**
 * Error reported when the reset of the product fails
 */
public class ResetProductError extends ProductInstallError {

    /**
     * The step also goes into the message, e.g. 3 gives "Reset error at step 3".
     */
    public ResetProductError(int progress) {
        super(progress, "Reset error at step " + progress);
    }
}
