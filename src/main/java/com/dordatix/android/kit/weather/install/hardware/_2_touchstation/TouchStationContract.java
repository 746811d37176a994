/*
 * Pairs the touch-station view with its interactor: the view is given the interactor, and the
 * interactor handles back and next.
 */
package com.dordatix.android.kit.weather.install.hardware._2_touchstation;

import com.dordatix.installer.base.ui.BlockView;

public class TouchStationContract {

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
