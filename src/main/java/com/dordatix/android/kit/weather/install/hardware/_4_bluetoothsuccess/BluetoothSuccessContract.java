/*
 * Pairs a view, which receives its interactor through setInteractor, with an interactor that takes
 * back and next events.
 */
package com.dordatix.android.kit.weather.install.hardware._4_bluetoothsuccess;

import com.dordatix.installer.base.ui.BlockView;

public class BluetoothSuccessContract {
    public interface View extends BlockView {
        void setInteractor(Interactor interactor);
    }

    public interface Interactor {

        void onBack();

        void onNextClicked();
    }

}
