/*
 * Requests the device's reset duration: the frame carries no arguments and is built by native
 * prepareFrame on each getBytes call, and replies are typed as ResetDurationEmbeddedResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class ResetDurationEmbeddedRequestFrame extends CallbackObvezaRequest<ResetDurationEmbeddedResponseFrame> {

    // JNI definitions
    private native byte[] prepareFrame();

    public ResetDurationEmbeddedRequestFrame(ObvezaRequest.ResponseListener<ResetDurationEmbeddedResponseFrame> callback) {
        super(ResetDurationEmbeddedResponseFrame.class, callback);
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }

}
