/*
 * Action implementing BTBaseAction that carries one final address string set at construction.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.action;

public class ConnectBTAction implements BTBaseAction {

    public final String macAddress;

    public ConnectBTAction(String macAddress) {
        this.macAddress = macAddress;
    }

}
