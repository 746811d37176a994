/*
 * Controller view for this step: it inflates a layout whose next button forwards to the
 * interactor, supplies the setup title, and passes back handling to the interactor. The interactor
 * may arrive before or after the view is built, because both handlers read the field at the moment
 * of the event and do nothing while it is null.
 */
package com.dordatix.android.kit.weather.install.hardware._4_bluetoothsuccess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class BluetoothSuccessController extends BlockController implements BluetoothSuccessContract.View {

    BluetoothSuccessContract.Interactor interactor;


    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.kw_block_bt_success, container, false);
        view.findViewById(R.id.bt_success_next_button).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v) {
                if (interactor != null) {
                    interactor.onNextClicked();
                }
            }
        });
        return view;
    }

    @Override
    public final void setInteractor(final BluetoothSuccessContract.Interactor interactor) {
        this.interactor = interactor;
    }


    @Override
    public final String getTitle() {
        return getHostActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final boolean isActive() {
        if (interactor != null) {
            interactor.onBack();
        }
        // Returns false even after the interactor has been told about the back event.
        return false;
    }

}
