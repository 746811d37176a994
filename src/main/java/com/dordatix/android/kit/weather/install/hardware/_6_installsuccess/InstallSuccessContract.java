/*
 * Pairs the success screen's view with its interactor: the view receives the interactor and calls
 * onNext or onBack on it.
 */
package com.dordatix.android.kit.weather.install.hardware._6_installsuccess;

import com.dordatix.installer.base.ui.BlockView;

public class InstallSuccessContract {
    public interface View extends BlockView {

        void setInteractor(Interactor interactor);
    }

    public interface Interactor {
        void onNext();

        void onBack();
    }
}
