package com.dordatix.lib_obveza_bt.iap;

import com.dordatix.obveza.ObvezaChannel;
import com.dordatix.obveza.ObvezaDevice;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaLookup;

/**
 * Wraps a kit so that its channels carry the Obveza frames inside the iAP session (BtIapChannel
 * over the base kit's channel). Lookup and device support are the base kit's.
 */
public class BtIapKit implements ObvezaKit {

    public final ObvezaKit base;

    public BtIapKit(ObvezaKit base) {
        this.base = base;
    }

    @Override
    public ObvezaDevice getDevice() {
        return base.getDevice();
    }

    @Override
    public boolean supportsDevice(ObvezaDevice device) {
        return base.supportsDevice(device);
    }

    @Override
    public ObvezaLookup startLookup(String namePattern, String typePattern, ObvezaLookup.Listener listener) {
        return base.startLookup(namePattern, typePattern, listener);
    }

    @Override
    public ObvezaChannel openChannel(ObvezaDevice device) {
        return new BtIapChannel(device, base.openChannel(device));
    }
}
