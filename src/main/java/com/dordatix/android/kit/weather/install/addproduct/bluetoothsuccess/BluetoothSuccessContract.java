/*
 * Pairs the view and interactor interfaces through which the Bluetooth-success block and its
 * controller call each other.
 */
package com.dordatix.android.kit.weather.install.addproduct.bluetoothsuccess;

import com.dordatix.installer.base.ui.BlockView;

public class BluetoothSuccessContract {
    public interface View extends BlockView {
        void setInteractor(Interactor interactor);
    }

    public interface Interactor {
        void onNext();

        void onBack();
    }
}
