/*
 * Shared base for Obveza install steps. On execute it puts the subclass's step on the install view
 * and makes both buttons go back. When preparing, it disconnects any Obveza service stored in the
 * parameters, then runs the parent preparation.
 */
package com.dordatix.installer.obveza.android.block;

import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.block.product_install.ProductInstallBlockView;
import com.dordatix.installer.block.product_install.ProductInstallListener;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.obveza.ObvezaService;

/**
 * Base for Obveza steps shown on the product-install view.
 */
public abstract class ObvezaBlock extends InteractorBlock<ProductInstallBlockView> {


    // ******************************************************************************************* //
    // * PUBLIC METHODS


    @Override
    public final Class<ProductInstallBlockView> getViewClass() {
        // The step's view is the product-install screen, the same one that install errors are
        // shown on.
        return ProductInstallBlockView.class;
    }


    @Override
    public void execute() {
        // The parent setup runs before the view is touched.
        super.execute();
        //Common listener
        view.setStep(createInstallStep());
        // Both buttons go back; Obveza steps offer no forward choice.
        view.setListener(new ProductInstallListener() {
            @Override
            public void onPrimary() {
                onBack();
            }

            @Override
            public void onSecondary() {
                onBack();
            }
        });
    }

    @Override
    public void prepare() {
        //Disconnect the Obveza service, if any
        ObvezaService service = context.getParameters().getStoredValue(ObvezaParameters.obvezaService);
        // A missing service is skipped rather than dereferenced.
        if (service != null) {
            service.disconnect();
        }
        // Disconnecting comes first, so the parent step runs with the link already closed.
        super.prepare();
    }


    // ******************************************************************************************* //
    // * ABSTRACT METHODS


    protected abstract ObvezaInstallStep createInstallStep();


}
