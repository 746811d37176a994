/*
 * Unit that lists the scanned networks and reports the user's pick. bind takes an InModel with the
 * devices and attaches a new WifiListAdapter that calls back into this unit. A click in the
 * adapter reaches onDeviceSelected, which wraps the device in an OutModel and notifies the
 * listener. WifiFragment turns that into the password unit.
 */
package com.dordatix.dordatix.v2.install.blocks.wifi.views;

import android.widget.ListView;

import com.dordatix.libraries.module_install.v2.interactors.wifi.types.WifiDeviceInformation;
import com.dordatix.libraries.module_install.v2.interactors.wifi.types.WifiDevices;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.install.blocks.wifi.views.adapter.WifiListAdapter;

public class WifiShowList
        extends ViewContainerUnit
        implements WifiListAdapter.WifiListAdapterListener {
    ListView deviceList;

    @Override
    public final int getLayoutId() {
        return 2130903126;
    }

    @Override
    public final void update(UnitModelBase unitModelBase) {

    }

    @Override
    public final void bind(UnitModelBase unitModelBase) {
        // Any model other than InModel throws ClassCastException; WifiFragment passes one built
        // from onDevicesListed.
        InModel inModel = (InModel) unitModelBase;
        this.deviceList = (ListView) this.view.findViewById(R.id.wifi_device_list);
        // A new adapter is made on each bind, so a rebind replaces the old list contents.
        WifiListAdapter adapter = new WifiListAdapter(this);
        // Devices are set before setAdapter, because the ListView may call getCount, which reads
        // them, right away.
        adapter.devices = inModel.devices;
        this.deviceList.setAdapter(adapter);
    }

    @Override
    public final void onDeviceSelected(WifiDeviceInformation wifiDeviceInformation) {
        // The selected device is passed on as is, so the password unit shows that same object's
        // name.
        OutModel outModel = new OutModel(wifiDeviceInformation);
        notifyListener(outModel);
    }

    public static class OutModel implements UnitModelBase {
        public final WifiDeviceInformation deviceInfo;

        public OutModel(WifiDeviceInformation deviceInfo) {
            this.deviceInfo = deviceInfo;
        }
    }

    public static class InModel implements UnitModelBase {
        public final WifiDevices devices;

        public InModel(WifiDevices devices) {
            this.devices = devices;
        }
    }
}
