/*
 * The view takes an interactor whose single back() method lets it be written as a lambda.
 */
package com.dordatix.android.kit.weather.install.software.loading;

import com.dordatix.installer.base.ui.BlockView;

public class ShowLoadingContract {

    public interface View extends BlockView {
        void setInteractor(Interactor interactor);
    }

    public interface Interactor {
        void back();
    }
}
