/*
 * Requests Wi-Fi initialisation: the frame has no arguments and is built by native prepareFrame on
 * each getBytes call, and replies are typed as WifiInitResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class WifiInitRequestFrame extends CallbackObvezaRequest<WifiInitResponseFrame> {

    // JNI definitions
    private native byte[] prepareFrame();

    public WifiInitRequestFrame(ObvezaRequest.ResponseListener<WifiInitResponseFrame> callback) {
        super(WifiInitResponseFrame.class, callback);
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }

}
