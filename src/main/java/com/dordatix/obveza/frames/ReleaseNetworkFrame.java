/*
 * Requests a network release with no parameters: getBytes calls native prepareFrame on each call,
 * and replies are typed as ReleaseNetworkResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class ReleaseNetworkFrame extends CallbackObvezaRequest<ReleaseNetworkResponseFrame> {

    // JNI definitions
    private native byte[] prepareFrame();

    public ReleaseNetworkFrame(ObvezaRequest.ResponseListener<ReleaseNetworkResponseFrame> callback) {
        super(ReleaseNetworkResponseFrame.class, callback);
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }

}
