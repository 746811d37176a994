/*
 * Plug-in for one kind of device: it reports whether it handles a device, starts a filtered lookup
 * and opens a channel to a device.
 */
package com.dordatix.obveza;

public interface ObvezaKit {
    ObvezaDevice getDevice();
    boolean supportsDevice(ObvezaDevice device);
    ObvezaLookup startLookup(String namePattern, String typePattern, ObvezaLookup.Listener listener);
    ObvezaChannel openChannel(ObvezaDevice device);
}
