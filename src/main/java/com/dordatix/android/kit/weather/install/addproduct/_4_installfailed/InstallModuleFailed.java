/*
 * Workflow block for the install-failed screen. It hands itself and the module type code given at
 * construction to the view, and finishes when the view calls onBack.
 */
package com.dordatix.android.kit.weather.install.addproduct._4_installfailed;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class InstallModuleFailed extends InteractorBlock<InstallModuleFailedContract.View>
        implements InstallModuleFailedContract.Interactor {

    private int moduleType;

    public InstallModuleFailed(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public final Class<InstallModuleFailedContract.View> getViewClass() {
        return InstallModuleFailedContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        view.setInteractor(this);
        // This must happen before the controller builds its view, because createView reads the
        // type once to pick the illustration.
        view.setModuleType(moduleType);
    }

    @Override
    public final void onBack() {
        finish();
    }
}
