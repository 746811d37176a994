/*
 * Immutable entry for one scanned device. It holds the device's name, its address and a spot type
 * that separates open spots from secured spots that are or are not supported.
 */
package com.dordatix.libraries.module_install.v2.interactors.wifi.types;

public class WifiDeviceInformation {
    public final String name;
    public final String address;
    public final ESpotType spotType;

    public WifiDeviceInformation(String name, String address, ESpotType spotType)
    {
        this.name = name;
        this.address = address;
        this.spotType = spotType;
    }

    public enum ESpotType {
        eOpen,
        eSecureSupported,
        eSecureNotSupported
    }

}
