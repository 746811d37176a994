/*
 * Renders the Bluetooth-success screen: it inflates the layout, fills in the description text, and
 * forwards button taps and back presses to the interactor set by the block. Each forward checks
 * for a null interactor, so a tap made before setInteractor is dropped.
 */
package com.dordatix.android.kit.weather.install.addproduct.bluetoothsuccess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class BluetoothSuccessController extends BlockController implements BluetoothSuccessContract.View {

    private TextView descriptionView;

    /**
     * Package-private and set through setInteractor; it stays null until the block calls that
     * method.
     */
    BluetoothSuccessContract.Interactor interactor;

    public BluetoothSuccessController() { }

    @Override
    public final String getTitle() {
        return getHostContext().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent supplies layout params, but the view is not attached to it here.
        final View view = layoutInflater.inflate(R.layout.kw_block_bt_success, viewGroup, false);

        descriptionView = view.findViewById(R.id.bt_success_description);
        descriptionView.setText(getHostContext().getString(R.string.KW__BT_CONNECTED_STC_ADD_MODULE));

        final View validationButton = view.findViewById(R.id.bt_success_next_button);
        validationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactor != null) {
                    interactor.onNext();
                }
            }
        });

        return view;
    }

    @Override
    public final void setInteractor(BluetoothSuccessContract.Interactor interactor) {
        this.interactor = interactor;
    }

    /**
     * Forwards back presses to onBack when an interactor is set, and always returns false whatever
     * onBack does.
     */
    @Override
    public final boolean isActive() {
        if (interactor != null) {
            interactor.onBack();
        }
        return false;
    }


}
