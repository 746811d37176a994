/*
 * Workflow block for the module-not-found screen. It hands itself and the module type code to the
 * view, and finishes when the view calls onBack.
 */
package com.dordatix.android.kit.weather.install.addproduct._4_modulnotfound;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class ModuleNotFound extends InteractorBlock<ModuleNotFoundContract.View>
        implements ModuleNotFoundContract.Interactor {

    private int moduleType;

    public ModuleNotFound(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public final Class<ModuleNotFoundContract.View> getViewClass() {
        return ModuleNotFoundContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        view.setInteractor(this);
        // Set before the controller builds its view, since createView reads the type to choose the
        // image.
        view.setModuleType(moduleType);
    }

    @Override
    public final void onBack() {
        finish();
    }
}
