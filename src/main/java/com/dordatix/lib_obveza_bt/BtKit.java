package com.dordatix.lib_obveza_bt;

import android.content.Context;

import com.dordatix.obveza.ObvezaChannel;
import com.dordatix.obveza.ObvezaDevice;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaLookup;

/**
 * The Bluetooth Classic kit: finds stations by Bluetooth discovery (LookUpBt, which keeps only the
 * devices whose service UUIDs were fetched) and opens an RFCOMM channel to the first of them.
 */
public class BtKit implements ObvezaKit {

    public final Context context;

    public BtKit(Context context) {
        this.context = context;
    }

    @Override
    public ObvezaDevice getDevice() {
        return null;
    }

    @Override
    public boolean supportsDevice(ObvezaDevice device) {
        return device instanceof DeviceBt;
    }

    @Override
    public ObvezaLookup startLookup(String namePattern, String typePattern, ObvezaLookup.Listener listener) {
        return new LookUpBt(namePattern, typePattern, listener, context);
    }

    @Override
    public ObvezaChannel openChannel(ObvezaDevice device) {
        DeviceBt deviceBt = (DeviceBt) device;
        return new ChannelClientBt(deviceBt.uuids[0], deviceBt);
    }
}
