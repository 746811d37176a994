/*
 * Mutable model of the Wi-Fi install state machine, whose public fields start as
 * ConnectionSpot(false, null, null) and WifiDevices(null).
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.wifi.model;

import com.dordatix.libraries.module_install.v2.interactors.wifi.types.ConnectionSpot;
import com.dordatix.libraries.module_install.v2.interactors.wifi.types.WifiDevices;

public class InstallWifiFsmModel {
    public ConnectionSpot connectionSpot = new ConnectionSpot(false, null, null);
    public WifiDevices wifiDevices = new WifiDevices(null);
}
