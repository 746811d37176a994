/*
 * Pairs the introduction view with its interactor: the view receives the interactor, and the
 * interactor handles back and next.
 */
package com.dordatix.android.kit.weather.install.hardware._1_introduction;

import com.dordatix.installer.base.ui.BlockView;

public class HardwareIntroductionContract {

    public interface View extends BlockView {
        /**
         * Called by the block when it executes.
         */
        void setInteractor(Interactor interactor);
    }

    public interface Interactor {
        void onBack();

        void onNextClicked();
    }
}
