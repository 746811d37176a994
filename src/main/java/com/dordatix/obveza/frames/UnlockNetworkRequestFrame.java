/*
 * Requests a network unlock: the frame has no arguments and native prepareFrame builds it on each
 * getBytes call, and replies are typed as UnlockNetworkResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class UnlockNetworkRequestFrame extends CallbackObvezaRequest<UnlockNetworkResponseFrame> {

    // JNI definitions
    private native byte[] prepareFrame();

    public UnlockNetworkRequestFrame(ObvezaRequest.ResponseListener<UnlockNetworkResponseFrame> callback) {
        super(UnlockNetworkResponseFrame.class, callback);
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }

}
