package com.dordatix.dordatix.nslibrary.generic.install;

import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.libraries.base_install_obveza.interfaces.SingleObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;

/**
 * The station's answer to the pairing sequence ($8): with its MAC address (code 0) the station is
 * the one being installed and it scans the Wi-Fi networks; else the bridge error is shown.
 */
public class InstObvezaCtrlBase$38 implements SingleObvezaBridgeResponseListener {
    final InstObvezaCtrlBase controller;
    final InstallActivityBase activity;

    public InstObvezaCtrlBase$38(InstObvezaCtrlBase controller, InstallActivityBase activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int code, Object data) {
        if (code == 0) {
            String mac = (String) data;
            InstallationStorage.getInstance().devices.stationMac = mac;
            InstallationStorage.getInstance().stationInfo.mac = mac;
            InstallationStorage.getInstance().deviceInfo.macAddress = mac;
            controller.rescanWifi(activity);
        } else {
            InstObvezaCtrlBase.showBridgeError(activity, NABaseApp.getTexts().getBridgeErrorText());
        }
    }
}
