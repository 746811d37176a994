/*
 * Installer block that hands itself to its view in execute, so the view can report events back to
 * it; a next click calls finish to end the block.
 */
package com.dordatix.android.kit.weather.install.hardware._4_bluetoothsuccess;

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
    public final void onNextClicked() {
        finish();
    }


}
