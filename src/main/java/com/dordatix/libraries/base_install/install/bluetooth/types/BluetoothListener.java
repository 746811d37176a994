package com.dordatix.libraries.base_install.install.bluetooth.types;

import java.util.HashMap;

/**
 * Listener of DordatixBluetoothCtrl (added with addListener, removed with removeListener): the scan,
 * connection and adapter events of the installers' Bluetooth link. Every event defaults to nothing,
 * so each listener takes only the events it reacts to. startScan / cancelScan let the installer
 * pager start and stop the scan through the listener that follows it.
 */
public interface BluetoothListener {

    default void startScan() {
    }

    default void cancelScan() {
    }

    default void onScanStarted() {
    }

    default void onDeviceFound(BTDevice device) {
    }

    default void onDevicesFound(HashMap<String, BTDevice> devices) {
    }

    default void onScanFinished() {
    }

    default void onScanFinished(HashMap<String, BTDevice> completeCache) {
    }

    default void onScanInterrupted() {
    }

    default void onScanStopped() {
    }

    default void onStartFailed() {
    }

    default void onTimeout() {
    }

    default void onConnected() {
    }

    default void onConnectionFailed() {
    }

    default void onDisconnected() {
    }

    default void onBluetoothBroken() {
    }

    default void onBluetoothEnabled() {
    }

    default void onBluetoothDisabled() {
    }

    default void onStateChanged() {
    }

    default void clearDevices() {
    }

    default void addDevice(BTDevice device) {
    }
}
