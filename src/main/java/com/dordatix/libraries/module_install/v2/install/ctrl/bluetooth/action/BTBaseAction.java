package com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.action;

/**
 * Marker interface for Bluetooth actions.
 *
 */
public interface BTBaseAction {
}
