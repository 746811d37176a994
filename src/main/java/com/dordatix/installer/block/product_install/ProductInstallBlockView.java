/*
 * View contract for the product-install screen; the workflow pushes progress, the current step, a
 * button listener and an error into it.
 */
package com.dordatix.installer.block.product_install;

import com.dordatix.installer.base.ui.BlockView;
import app.product.errors.ProductInstallError;

public interface ProductInstallBlockView extends BlockView {


    void setProgress(int percent);

    void setListener(ProductInstallListener productInstallListener);

    void setStep(ProductInstallStep step);

    void setError(ProductInstallError error);

}
