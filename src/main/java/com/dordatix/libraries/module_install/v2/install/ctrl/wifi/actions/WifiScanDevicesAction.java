/*
 * Action that InstallWifiFsm answers by filling the model's device list.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.wifi.actions;

public class WifiScanDevicesAction extends WifiBaseAction
{
    public WifiScanDevicesAction()
    {
    }
}
