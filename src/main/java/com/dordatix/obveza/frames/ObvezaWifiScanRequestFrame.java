package com.dordatix.obveza.frames;

import com.dordatix.obveza.AbstractObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

/**
 * Extends AbstractObvezaRequest rather than CallbackObvezaRequest, because the scan reply arrives
 * over several frames.
 */
public class ObvezaWifiScanRequestFrame extends AbstractObvezaRequest<ObvezaWifiScanResponseFrame> {

    // JNI definitions
    private native byte[] prepareFrame();

    public ObvezaWifiScanRequestFrame(ObvezaRequest.ResponseListener<ObvezaWifiScanResponseFrame> callback) {
        super(ObvezaWifiScanResponseFrame.class, callback);
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }

}
