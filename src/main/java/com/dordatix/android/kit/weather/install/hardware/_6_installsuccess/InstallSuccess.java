/*
 * Final install step: execute gives the bound view this block as its interactor, and when the view
 * reports Next the block calls finish to end the step.
 */
package com.dordatix.android.kit.weather.install.hardware._6_installsuccess;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class InstallSuccess extends InteractorBlock<InstallSuccessContract.View>
        implements InstallSuccessContract.Interactor {
    @Override
    public final Class<InstallSuccessContract.View> getViewClass() {
        return InstallSuccessContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        view.setInteractor(this);
    }

    @Override
    public final void onNext() {
        finish();
    }
}
