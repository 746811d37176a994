/*
 * Asks the device to start DHCP: the frame has no arguments and is built by native prepareFrame on
 * each getBytes call, and replies are typed as StartDhcpResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class StartDhcpRequestFrame extends CallbackObvezaRequest<StartDhcpResponseFrame> {

    // JNI definitions
    private native byte[] prepareFrame();

    public StartDhcpRequestFrame(ObvezaRequest.ResponseListener<StartDhcpResponseFrame> callback) {
        super(StartDhcpResponseFrame.class, callback);
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }

}
