/*
 * Workflow block that shows the generic error view and checks that an error value was stored for
 * it under its parameter. When none was stored it only logs the fact, along with any stored block
 * exception, and does not stop the block.
 */
package com.dordatix.installer.block.error;

import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameter;

public abstract class BaseErrorDisplay extends InteractorBlock<ErrorDisplayBlockView> {

    // ******************************************************************************************* //
    // * CONSTANTS


    public static final BlockParameter<String> errorDisplayParameter = new AnyParameter<>("Obveza_ErrorDisplay");


    // ******************************************************************************************* //
    // * PUBLIC METHODS


    @Override
    public final Class<ErrorDisplayBlockView> getViewClass() {
        return ErrorDisplayBlockView.class;
    }


    @Override
    public final void execute() {
        super.execute();

        // A missing value is logged, not thrown, so the block still carries on.
        if (context.getParameters().getStoredValue(errorDisplayParameter) == null) {
            Logger.error("BaseErrorDisplay.Error block parameter is null. Exception: %s", context.getParameters().getStoredValue(Block.EXCEPTION_PARAMETER));
        }


    }
}
