/*
 * Action that InstallWifiFsm answers by moving to eIdle after its delay.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.wifi.actions;

public class InitWifiAction extends WifiBaseAction
{
    public InitWifiAction()
    {
    }
}
