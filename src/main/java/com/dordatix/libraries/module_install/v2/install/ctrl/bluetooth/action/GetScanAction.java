package com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.action;

/**
 * Bluetooth action requesting scan results.
 *
 */
public class GetScanAction implements BTBaseAction {
}
