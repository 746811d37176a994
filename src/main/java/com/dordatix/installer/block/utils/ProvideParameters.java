/*
 * Block that copies every key and value of a given container into the workflow parameters, then
 * finishes.
 */
package com.dordatix.installer.block.utils;

import com.dordatix.workflow.Block;
import com.dordatix.workflow.parameters.BlockParameter;
import com.dordatix.workflow.parameters.BlockParameterContainer;

public class ProvideParameters extends Block {

    private BlockParameterContainer parameterContainer;

    public ProvideParameters(BlockParameterContainer container) {
        parameterContainer = container;
        for ( BlockParameter bp : parameterContainer.getParameterKeys() ) {
            addRequiredParameter(bp);
        }
    }

    @Override
    public final void execute() {

        for ( BlockParameter bp : parameterContainer.getParameterKeys() ) {
            // Values are read when the block runs, not when it is built, so the container's values
            // at execution time are the ones stored.
            setParameter(bp, parameterContainer.getValue(bp));
        }

        finish();

    }

}
