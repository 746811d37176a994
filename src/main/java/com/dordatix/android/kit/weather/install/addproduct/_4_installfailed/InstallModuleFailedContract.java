package com.dordatix.android.kit.weather.install.addproduct._4_installfailed;

import com.dordatix.installer.base.ui.BlockView;

/**
 * Pairs the install-failed screen with its block: the block pushes the interactor and type into
 * View, and the view calls onBack to leave.
 */
public interface InstallModuleFailedContract {

    interface View extends BlockView {

        void setInteractor(Interactor interactor);

        /**
         * Type code: 0 outdoor, 1 indoor, 2 renmeren, 3 rain gauge.
         */
        void setModuleType(int moduleType);
    }

    interface Interactor {
        void onBack();
    }
}
