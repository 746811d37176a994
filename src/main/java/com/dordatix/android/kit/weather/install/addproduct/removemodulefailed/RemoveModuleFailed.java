/*
 * Installer block that connects itself to its view and ends on back: execute runs the base block's
 * execute, then passes this interactor to the view, and the view's back action calls onBack, which
 * finishes the block.
 */
package com.dordatix.android.kit.weather.install.addproduct.removemodulefailed;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class RemoveModuleFailed extends InteractorBlock<RemoveModuleFailedContract.View>
        implements RemoveModuleFailedContract.Interactor {

    @Override
    public final Class<RemoveModuleFailedContract.View> getViewClass() {
        return RemoveModuleFailedContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();

        view.setInteractor(this);
    }

    @Override
    public final void onBack() {
        finish();
    }
}
