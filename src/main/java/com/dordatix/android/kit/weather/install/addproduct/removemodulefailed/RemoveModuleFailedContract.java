/*
 * Pairs the screen's view, which receives its interactor, with an interactor whose single action
 * is going back.
 */
package com.dordatix.android.kit.weather.install.addproduct.removemodulefailed;

import com.dordatix.installer.base.ui.BlockView;

public interface RemoveModuleFailedContract {

    interface View extends BlockView {
        void setInteractor(Interactor interactor);
    }

    interface Interactor {
        void onBack();
    }
}
