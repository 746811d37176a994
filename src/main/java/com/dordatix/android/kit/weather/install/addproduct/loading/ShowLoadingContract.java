/*
 * Defines the loading view, which is given an interactor, and that interactor's single back()
 * callback.
 */
package com.dordatix.android.kit.weather.install.addproduct.loading;

import com.dordatix.installer.base.ui.BlockView;

public class ShowLoadingContract {

    public interface View extends BlockView {
        void setInteractor(final Interactor interactor);
    }

    public interface Interactor {
        void back();
    }
}
