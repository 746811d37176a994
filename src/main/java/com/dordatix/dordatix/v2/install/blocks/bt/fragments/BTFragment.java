/*
 * Drives the Bluetooth install block through its two units: onUnitModelChanged on the permission
 * unit gets Bluetooth enabled, or finds it on, and then shows the search unit. Showing the search
 * unit starts the search. onSearchStarted asks btInteractor to retry a connection. A connected
 * device's streams become an obveza channel. The block ends through notifyEmptyModel when the
 * channel is created, or notifyBlockSkipped when no device is left or the channel fails. Both
 * interactors are injected in onViewCreated; obvezaInteractor gets this fragment as presenter only
 * when a device connects or none is left.
 */
package com.dordatix.dordatix.v2.install.blocks.bt.fragments;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dordatix.base.request.GenericOkCancelListener;
import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.libraries.module_install.v2.fragments.BlockFragmentBase;
import com.dordatix.libraries.module_install.v2.helpers.ViewContainer;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.type.BTConnectedAsClientdDevice;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.type.ObvezaChannel;
import com.dordatix.libraries.module_install.v2.interactors.bt.BTInteractor;
import com.dordatix.libraries.module_install.v2.interactors.obveza.ObvezaInteractor;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.main.WSInstaller.views.WSInstCtrl;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSInstallComponent;
import com.dordatix.dordatix.v2.install.blocks.bt.views.BTAskPermissionUnit;
import com.dordatix.dordatix.v2.install.blocks.bt.views.BTSearchUnit;

import javax.inject.Inject;

/**
 * Install block that asks for Bluetooth, runs the search, then opens a obveza channel over the
 * connected device. It ends with an empty model, or skips the block when Bluetooth or obveza
 * fails.
 */
public class BTFragment extends BlockFragmentBase
        implements BTInteractor.BTInteractorListener, ObvezaInteractor.ObvezaInteractorListener {
    /**
     * Reports search and connection events back through BTInteractorListener once
     * setPresenter(this) runs in onViewCreated.
     */
    @Inject BTInteractor btInteractor;
    @Inject ObvezaInteractor obvezaInteractor;

    @Override public Integer getTypeId() {
        // Taken from the enum position, so reordering EInstType changes this id.
        return WSInstCtrl.EInstType.FRAGMENT_BT_SEARCH.ordinal();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<ViewContainerUnit>[] getUnitClasses() {
        // Order matters: the permission unit comes first and the search unit second, which the
        // index stepping in onUnitHidden relies on.
        return new Class[] { BTAskPermissionUnit.class, BTSearchUnit.class };
    }

    @Override public void onModelUpdate(ModelBase model) {
        // Do nothing of model yet
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        WSApplication app = WSApplication.getApp();
        WSComponentMgr componentMgr = (WSComponentMgr) app.getComponentMgr();
        // Injection has to happen before btInteractor or obvezaInteractor is used. Both fields are
        // null until this call.
        ((WSInstallComponent) componentMgr.getInstallScope()).inject(this);

        // Only btInteractor is given a presenter here; obvezaInteractor gets one later, in
        // onDeviceConnected or onNoDevicesLeft.
        btInteractor.setPresenter(this);
    }

    @Override public void onUnitShown(ViewContainerUnit unit) {
        // Showing the permission unit does nothing here; the enable request is handled in
        // onUnitModelChanged.
        if (unit instanceof BTAskPermissionUnit) {

        } else if (unit instanceof BTSearchUnit) {
            // The search starts again each time the search unit is shown, including when the block
            // steps back to it.
            btInteractor.startSearch();
        }
    }

    @Override public void onUnitModelChanged(final ViewContainerUnit unit, UnitModelBase event) {
        // Model changes from the search unit are ignored.
        if (unit instanceof BTAskPermissionUnit) {
            // The host activity must be a DordatixGenericActivity, both for this cast and for the
            // activity result hook below.
            final DordatixGenericActivity activity = (DordatixGenericActivity) getActivity();
            final GenericOkCancelListener okCancelListener = new GenericOkCancelListener(){
                @Override public void onOk() {
                    showUnit(BTSearchUnit.class);
                }

                @Override public void onCancel() {
                    // Cancelling only shows the error alert; no other unit is shown and the block
                    // is not notified.
                    Alert alert = new Alert((DordatixGenericActivity) getActivity());
                    alert.message = getString(R.string.error_bt_activity);
                    alert.show();
                }
            };

            // Three cases: supported but off asks the system to enable Bluetooth; supported and on
            // goes straight to the search unit; unsupported does nothing at all.
            if (DordatixBluetoothCtrl.isBluetoothSupported() && !DordatixBluetoothCtrl.isBluetoothEnabled()) {
                // The result listener is put on the activity before the enable request starts, so
                // the answer has somewhere to go.
                activity.activityResultListener = new DordatixGenericActivity.OnActivityResultListener() {
                    @Override public void onActivityResult(int resultCode) {
                        // Only RESULT_OK leads to the search; any other code, such as the user
                        // declining, shows the alert.
                        if (resultCode == Activity.RESULT_OK) {
                            okCancelListener.onOk();
                        } else {
                            okCancelListener.onCancel();
                        }
                    }
                };
                activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                        1);
            } else if (DordatixBluetoothCtrl.isBluetoothSupported()) {
                okCancelListener.onOk();
            }
        }
    }

    @Override public void onUnitHidden(ViewContainerUnit unit) {
        // While the container's current index is valid, hiding a unit lowers the index by one and
        // shows the unit there: hiding the search unit at index 1 shows the permission unit at
        // index 0. Only an invalid index completes the block.
        ViewContainer viewContainer = this.viewContainer;
        boolean shownPrevious;
        // Step back to the previous unit when there is one
        if (viewContainer.isCurrentIndexValid()) {
            viewContainer.units.get(viewContainer.currentIndex);
            if (viewContainer.isCurrentIndexValid()) {
                viewContainer.currentIndex--;
            }
            viewContainer.showCurrentUnit();
            shownPrevious = true;
        } else {
            shownPrevious = false;
        }

        if (!shownPrevious) {
            notifyBlockCompleted(); // Go to the next block
        }
    }

    /* ##################################
        BTInteractorListener and Obveza Interactor Listwner Implementations
       ################################## */

    @Override public void onDeviceConnected(BTConnectedAsClientdDevice connectedDevice) {
        // The presenter is set before createChannel, so the channel's results come back to this
        // fragment.
        obvezaInteractor.setPresenter(this);
        // The channel reads and writes over the streams of the connected Bluetooth device.
        obvezaInteractor.createChannel(new ObvezaChannel(connectedDevice.inputStream, connectedDevice.outputStream));
    }

    @Override public void onNoDevicesLeft() {
        // With no device left to try, the block is skipped, not failed.
        obvezaInteractor.setPresenter(this);
        notifyBlockSkipped();
    }

    @Override public void onSearchStarted() {
        // A search start at once leads to a connection attempt through the same interactor.
        btInteractor.retryConnection();
    }

    /**
     * Obveza results are ignored; only completion or failure moves the block on.
     */
    @Override public void present(Object o) {
    }

    @Override public void onChannelCreated() {
        // A finished obveza exchange completes the block with an empty model.
        notifyEmptyModel();
    }

    @Override public void onChannelError() {
        // A channel failure skips the block, just as finding no device does.
        notifyBlockSkipped();
    }
}
