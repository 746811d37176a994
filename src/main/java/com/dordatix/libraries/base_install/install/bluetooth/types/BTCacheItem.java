/*
 * Plain holder pairing a Bluetooth device wrapper with its UUIDs.
 */
package com.dordatix.libraries.base_install.install.bluetooth.types;

public class BTCacheItem {
    public BTDevice device;
    public DeviceUUID uuid;
}
