/*
 * A yes/no workflow block that asks whether to reset the device: initialize registers this block
 * as the view's interactor, and the view's confirm and decline callbacks call evaluate with true
 * or false to pick the branch.
 */
package com.dordatix.installer.android.block.reset;

import com.dordatix.installer.base.blocks.InteractorIfBlock;
import com.dordatix.workflow.context.BlockContext;

/**
 * Ask user if she wants to reset the device or not
 */
public class ShouldResetDeviceHome extends InteractorIfBlock<ShouldResetDeviceHomeContract.View> implements ShouldResetDeviceHomeContract.Interactor {

    @Override
    public Class<ShouldResetDeviceHomeContract.View> getViewClass() {
        return ShouldResetDeviceHomeContract.View.class;
    }

    @Override
    public void initialize(BlockContext blockContext) {
        super.initialize(blockContext);
        // Called after the superclass initialization, so the view's callbacks reach
        // onResetConfirmed and onResetDeclined.
        view.setInteractor(this);
    }

    @Override
    public void onResetDeclined() {
        evaluate(false);
    }

    @Override
    public void onResetConfirmed() {
        evaluate(true);
    }
}
