/*
 * Connects the TCP classes to ObvezaKit. startLookup builds a lookup that shares one
 * BonjourManager, and openChannel wraps a TCP device in a channel. supportsDevice tells callers
 * which devices openChannel can accept.
 */
package com.dordatix.obveza.tcp;

import com.dordatix.mdns.BonjourManager;
import com.dordatix.obveza.ObvezaChannel;
import com.dordatix.obveza.ObvezaDevice;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaLookup;

class ObvezaTCPKit implements ObvezaKit {
    private final BonjourManager bonjourManager;

    public ObvezaTCPKit(BonjourManager bonjourManager) {
        this.bonjourManager = bonjourManager;
    }

    @Override
    public final ObvezaLookup startLookup(String namePattern, String typePattern, ObvezaLookup.Listener listener) {
        // The lookup is returned without being started, so the caller must call start to begin
        // discovery.
        return new ObvezaLookupTCP(bonjourManager, namePattern, typePattern, listener);
    }

    @Override
    public final boolean supportsDevice(ObvezaDevice device) {
        return device instanceof ObvezaDeviceTCP;
    }

    @Override
    public final ObvezaChannel openChannel(ObvezaDevice device) {
        // The cast throws ClassCastException for any device that is not an ObvezaDeviceTCP, so
        // callers should check supportsDevice first.
        return new ObvezaChannelTCP((ObvezaDeviceTCP) device);
    }

    @Override
    public final ObvezaDevice getDevice() {
        return null;
    }
}
