/*
 * Pairs the introduction view, which accepts an interactor, with the interactor's continue and
 * back actions.
 */
package com.dordatix.android.kit.weather.install.software.introduction;

import com.dordatix.installer.base.ui.BlockView;

public class SoftwareIntroductionContract {

    public interface View extends BlockView {
        void setInteractor(SoftwareIntroductionContract.Interactor interactor);
    }

    public interface Interactor {
        void onContinue();

        void onBack();
    }
}
