/*
 * Wraps a list of scanned devices. A null argument becomes an empty list, so devices is never null
 * and callers can call size on it without a check.
 */
package com.dordatix.libraries.module_install.v2.interactors.wifi.types;

import java.util.LinkedList;

public class WifiDevices {
    public final LinkedList<WifiDeviceInformation> devices;

    public WifiDevices(LinkedList<WifiDeviceInformation> devices ) {
        if( devices == null )
            this.devices = new LinkedList<>();
        else
            this.devices = devices;
    }

}
