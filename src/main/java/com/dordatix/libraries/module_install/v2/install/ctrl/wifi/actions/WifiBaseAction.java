/*
 * Common type of wifi actions; InstallWifiFsm casts each handled action to it.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.wifi.actions;

public class WifiBaseAction
{
    public WifiBaseAction()
    {
    }
}
