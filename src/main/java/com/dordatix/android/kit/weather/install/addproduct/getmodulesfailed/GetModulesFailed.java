/*
 * Shows the failure screen after modules could not be fetched: execute() hands this block to its
 * view as the interactor, and onBack() ends the block with finish().
 */
package com.dordatix.android.kit.weather.install.addproduct.getmodulesfailed;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class GetModulesFailed extends InteractorBlock<GetModulesFailedContract.View>
        implements GetModulesFailedContract.Interactor {

    @Override
    public Class<GetModulesFailedContract.View> getViewClass() {
        return GetModulesFailedContract.View.class;
    }

    @Override
    public void execute() {
        super.execute();
        view.setInteractor(this);
    }

    @Override
    public void onBack() {
        finish();
    }
}
