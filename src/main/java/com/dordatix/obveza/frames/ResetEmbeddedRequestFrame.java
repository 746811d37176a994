/*
 * Requests an embedded reset: native prepareFrame builds a frame with no arguments. The timeout
 * given by the caller is not encoded in the frame and is only returned from the
 * timeoutInMilliseconds override.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class ResetEmbeddedRequestFrame extends CallbackObvezaRequest<ResetEmbeddedResponseFrame> {

    private final long timeout;

    // JNI definitions
    private native byte[] prepareFrame();

    public ResetEmbeddedRequestFrame(long timeout, ObvezaRequest.ResponseListener<ResetEmbeddedResponseFrame> callback) {
        super(ResetEmbeddedResponseFrame.class, callback);
        this.timeout = timeout;
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }

    @Override
    public long timeoutInMilliseconds() {
        return timeout;
    }
}
