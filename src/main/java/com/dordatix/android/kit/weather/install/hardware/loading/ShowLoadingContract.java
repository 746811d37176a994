/*
 * Pairs the loading screen's view, which receives an interactor, with that interactor's single
 * back action.
 */
package com.dordatix.android.kit.weather.install.hardware.loading;

import com.dordatix.installer.base.ui.BlockView;

public class ShowLoadingContract {
    public interface View extends BlockView {
        void setInteractor(Interactor interactor);
    }

    public interface Interactor {
        void back();
    }
}
