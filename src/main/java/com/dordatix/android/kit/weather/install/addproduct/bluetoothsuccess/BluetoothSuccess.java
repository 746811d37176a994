/*
 * Block that shows the Bluetooth-success view and then waits. execute runs the base setup first
 * and then registers this block as the view's interactor, and onNext finishes the block so the
 * workflow moves on.
 */
package com.dordatix.android.kit.weather.install.addproduct.bluetoothsuccess;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class BluetoothSuccess extends InteractorBlock<BluetoothSuccessContract.View> implements BluetoothSuccessContract.Interactor {

    @Override
    public final Class<BluetoothSuccessContract.View> getViewClass() {
        return BluetoothSuccessContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        view.setInteractor(this);
    }

    @Override
    public final void onNext() {
        finish();
    }
}
