/*
 * Block that shows a stored install error on the product-install view and lets the user go back or
 * finish. It reads the error from the workflow parameters, logs it, passes it to the view, then
 * wires the two buttons.
 */
package com.dordatix.installer.block.product_install.error;

import app.product.errors.ProductInstallError;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.block.product_install.ProductInstallBlockView;
import com.dordatix.installer.block.product_install.ProductInstallListener;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameter;

public abstract class ShowProductInstallError extends InteractorBlock<ProductInstallBlockView> {


    // ******************************************************************************************* //
    // * CONSTANTS


    public static final BlockParameter<ProductInstallError> errorParameter = new AnyParameter<>("PRODUCT_INSTALL_ERROR");


    @Override
    public final Class<ProductInstallBlockView> getViewClass() {
        return ProductInstallBlockView.class;
    }


    @Override
    public final void execute() {
        super.execute();

        // Other blocks store the error under this key, as the Obveza blocks do when a request
        // times out.
        ProductInstallError error = context.getParameters().getStoredValue(errorParameter);

        // A missing error is logged together with any stored block exception, and the view is
        // given no error.
        if ( error == null ) {
            Logger.error("ShowProductInstallError.Error block parameter is null. Exception: %s", context.getParameters().getStoredValue(Block.EXCEPTION_PARAMETER));
        } else {
            Logger.warn("Error during product installation : " + error.message);

            view.setError(error);
        }

        // Set in both branches: the primary button goes back a step, and the secondary one
        // finishes this block.
        view.setListener(new ProductInstallListener() {
            @Override
            public void onPrimary() {
                onBack();
            }

            @Override
            public void onSecondary() {
                finish();
            }
        });
    }


}
