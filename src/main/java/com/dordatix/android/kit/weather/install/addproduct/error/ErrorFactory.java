package com.dordatix.android.kit.weather.install.addproduct.error;

import android.content.Context;

import com.dordatix.android.kit.weather.R;
import com.dordatix.workflow.Workflow;

/**
 * Builds error workflows whose text comes from the given context.
 */
public class ErrorFactory {

    private final Context context;

    public ErrorFactory(Context context) {
        this.context = context;
    }

    /**
     * Returns a {@link Workflow} that describes how to handle a module type mismatch
     * @param productType : The type of the product
     * @param title : title of the error screen
     * @return : an Error {@link Workflow}
     */
    public final Workflow createErrorWorkflow(int productType, String title) {
        // productType doubles as the illustration index, so values 0 to 3 pick the matching
        // product image.
        return new Workflow()
                .addBlock(new DefaultModuleErrorScreen(productType, context.getString(R.string.KW__BT_ADD_MODULE_DOES_NOT_MATCH))
                        .setTitle(title));

    }

}
