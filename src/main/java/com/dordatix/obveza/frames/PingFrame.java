/*
 * Sends a ping request with no payload fields: getBytes returns whatever native prepareFrame
 * builds, and the reply is typed as PongFrame through the class passed to the base constructor.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class PingFrame extends CallbackObvezaRequest<PongFrame> {

    // JNI definitions
    private native byte[] prepareFrame();

    public PingFrame(ObvezaRequest.ResponseListener<PongFrame> callback) {
        super(PongFrame.class, callback);
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }

}
