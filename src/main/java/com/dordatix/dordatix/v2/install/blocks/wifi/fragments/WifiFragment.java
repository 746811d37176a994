/*
 * Fragment that runs the Wi-Fi step of the install as a chain of units: loading, network list,
 * password entry, then connecting. After injection it registers itself as the interactor's
 * presenter and asks for the device list. The interactor's callbacks and the units' model changes
 * then pick which unit to show next. The flow is list shown, network picked, password unit with
 * that network, password entered, connect. A connect result whose secured flag is false shows a
 * toast and goes back to loading with a fresh scan.
 */
package com.dordatix.dordatix.v2.install.blocks.wifi.fragments;

import android.os.Bundle;
import android.view.View;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.libraries.module_install.v2.fragments.BlockFragmentBase;
import com.dordatix.libraries.module_install.v2.interactors.wifi.WifiInteractor;
import com.dordatix.libraries.module_install.v2.interactors.wifi.types.ConnectionSpot;
import com.dordatix.libraries.module_install.v2.interactors.wifi.types.WifiDevices;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.main.WSInstaller.views.WSInstCtrl;
import com.dordatix.dordatix.nslibrary.depricated.ToastCtrl;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSInstallComponent;
import com.dordatix.dordatix.v2.install.blocks.wifi.views.WifiConnectingToSpot;
import com.dordatix.dordatix.v2.install.blocks.wifi.views.WifiEnterPasswordUnit;
import com.dordatix.dordatix.v2.install.blocks.wifi.views.WifiLoadingDevicesList;
import com.dordatix.dordatix.v2.install.blocks.wifi.views.WifiShowList;

public class WifiFragment
extends BlockFragmentBase
implements WifiInteractor.WifiInteractorListener {

    /**
     * Set by WifiFragment_MembersInjector when onViewCreated injects; it stays null until then, so
     * nothing may call the interactor before that.
     */
    WifiInteractor interactor;

    @Override
    public final Integer getTypeId() {
        // The id is the enum constant's ordinal, so reordering the EInstType constants changes
        // this fragment's type id.
        return WSInstCtrl.EInstType.FRAGMENT_WIFI.ordinal();
    }

    @Override
    public final int getLayoutId() {
        return 2130903108;
    }

    @Override
    public final Class<ViewContainerUnit>[] getUnitClasses() {
        // Every unit class passed to showUnit or showUnitWithModel in this fragment is listed
        // here.
        Class[] arrclass = new Class[]{WifiLoadingDevicesList.class, WifiShowList.class, WifiEnterPasswordUnit.class, WifiConnectingToSpot.class};
        return arrclass;
    }

    @Override
    public final void present(Object modelBase) {
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ((WSInstallComponent) ((WSComponentMgr) WSApplication.getInstance().getComponentMgr()).getInstallScope()).inject(this);
        // The presenter is set before the list request so that onDevicesListed or onError reach
        // this fragment.
        this.interactor.setPresenter(this);
        this.interactor.getDeviceList();
    }

    @Override
    public final void onUnitShown(ViewContainerUnit viewContainerUnit) {
    }

    @Override
    public final void onUnitModelChanged(ViewContainerUnit viewContainerUnit, UnitModelBase unitModelBase) {
        // The model's type decides the step. A list pick carries the chosen device into the
        // password unit.
        if (unitModelBase instanceof WifiShowList.OutModel) {
            WifiEnterPasswordUnit.InModel inModel = new WifiEnterPasswordUnit.InModel(((WifiShowList.OutModel) unitModelBase).deviceInfo);
            this.showUnitWithModel(WifiEnterPasswordUnit.class, inModel);
            return;
        }
        // A password unit result starts the connection. Other model types are ignored.
        if (unitModelBase instanceof WifiEnterPasswordUnit.OutModel) {
            WifiEnterPasswordUnit.OutModel outModel = (WifiEnterPasswordUnit.OutModel) unitModelBase;
            // The connecting unit is shown before the request, so it is on screen while the
            // interactor works.
            this.showUnit(WifiConnectingToSpot.class);
            this.interactor.connectToSpot(outModel.networkName, outModel.password);
            return;
        }
    }

    @Override
    public final void onUnitHidden(ViewContainerUnit viewContainerUnit) {
    }

    @Override
    public final void onDevicesListed(WifiDevices wifiDevices) {
        WifiShowList.InModel inModel = new WifiShowList.InModel(wifiDevices);
        this.showUnitWithModel(WifiShowList.class, inModel);
    }

    @Override
    public final void onConnected(ConnectionSpot connectionSpot) {
        // A true secured flag ends the step by notifying an empty model.
        if (connectionSpot.secured) {
            this.notifyEmptyModel();
        } else {
            ((DordatixGenericActivity)WifiFragment.this.getActivity()).handler.post(new Runnable() {
                @Override
                public final void run() {
                    ToastCtrl.showToast((DordatixGenericActivity)WifiFragment.this.getActivity(), "__FAILED_TO_CONNECTED_TO_NETWORK");
                }
            });
            // Falls back to the loading unit and rescans, so the user picks a network again from a
            // new list.
            this.showUnit(WifiLoadingDevicesList.class);
            this.interactor.getDeviceList();
        }
    }

    @Override
    public final void onError(Error error) {
        // The error's message text is shown as is.
        ToastCtrl.showToast((DordatixGenericActivity)this.getActivity(), error.getMessage());
    }

    public final void onEvent(Object o) {

    }
}
