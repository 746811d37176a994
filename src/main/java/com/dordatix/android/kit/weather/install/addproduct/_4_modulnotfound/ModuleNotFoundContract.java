package com.dordatix.android.kit.weather.install.addproduct._4_modulnotfound;

import com.dordatix.installer.base.ui.BlockView;

/**
 * Pairs the module-not-found screen with its block: the block supplies the interactor and type,
 * and the view calls onBack.
 */
public interface ModuleNotFoundContract {

    interface Interactor {
        void onBack();
    }

    interface View extends BlockView {
        void setInteractor(ModuleNotFoundContract.Interactor interactor);

        void setModuleType(int moduleType);
    }
}
