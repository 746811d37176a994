/*
 * Unit where the user enters the password for the chosen network. bind takes an InModel, shows the
 * device name in the title view and looks up the password field. OutModel carries the network name
 * and password that WifiFragment passes to connectToSpot.
 */
package com.dordatix.dordatix.v2.install.blocks.wifi.views;

import android.widget.EditText;
import android.widget.TextView;

import com.dordatix.libraries.module_install.v2.interactors.wifi.types.WifiDeviceInformation;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;
import com.dordatix.dordatix.R;

public class WifiEnterPasswordUnit
extends ViewContainerUnit {
    EditText passwordField;
    TextView networkNameView;

    @Override
    public final int getLayoutId() {
        return 2130903124;
    }

    @Override
    public final void update(UnitModelBase unitModelBase) {
    }

    @Override
    public final void bind(UnitModelBase unitModelBase) {
        // Any model other than InModel throws ClassCastException. WifiFragment always passes an
        // InModel built from the list selection.
        InModel inModel = (InModel) unitModelBase;
        this.networkNameView = (TextView) this.view.findViewById(R.id.wifi_password_network_title_textview);
        this.networkNameView.setText(inModel.deviceInfo.name);
        // The field is only looked up here, and bind does not read its text.
        this.passwordField = (EditText) this.view.findViewById(R.id.wifi_password_field_edittext);
    }

    public static class InModel implements UnitModelBase {
        public final WifiDeviceInformation deviceInfo;

        public InModel(WifiDeviceInformation wifiDeviceInformation) {
            this.deviceInfo = wifiDeviceInformation;
        }
    }

    /**
     * Both fields are mutable and null until set; WifiFragment hands them as they are to
     * connectToSpot.
     */
    public static class OutModel implements UnitModelBase {
        public String networkName;
        public String password;
    }
}
