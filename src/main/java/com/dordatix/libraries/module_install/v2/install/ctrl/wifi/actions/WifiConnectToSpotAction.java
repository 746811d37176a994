/*
 * Action created by InstallWifiFsm.connectToSpot, holding the spot name and password it was given.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.wifi.actions;

public class WifiConnectToSpotAction extends WifiBaseAction
{
    public final String ssid;
    public final String password;
    public WifiConnectToSpotAction(String ssid, String password)
    {
        this.ssid = ssid;
        this.password = password;
    }
}
