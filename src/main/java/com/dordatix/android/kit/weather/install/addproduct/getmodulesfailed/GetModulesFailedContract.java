/*
 * Pairs the failure view, which is given an interactor, with that interactor's single onBack()
 * callback for leaving the screen.
 */
package com.dordatix.android.kit.weather.install.addproduct.getmodulesfailed;

import com.dordatix.installer.base.ui.BlockView;

public interface GetModulesFailedContract {

    public interface View extends BlockView {
        void setInteractor(final Interactor interactor);
    }

    public interface Interactor {
        void onBack();
    }
}
