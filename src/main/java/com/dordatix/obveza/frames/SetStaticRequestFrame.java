/*
 * Sends a static IP configuration: the constructor stores the address, mask, gateway and two DNS
 * strings, and getBytes passes them unchanged to native prepareFrame, which builds the frame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class SetStaticRequestFrame extends CallbackObvezaRequest<SetStaticResponseFrame> {

    // JNI definitions
    private native byte[] prepareFrame(String ipAddress, String networkMask, String gatewayAddress, String dns1Address, String dns2Address);

    private String ip;
    private String mask;
    private String gw;
    private String dns1;
    private String dns2;

    public SetStaticRequestFrame(String ip, String mask, String gw, String dns1, String dns2, ObvezaRequest.ResponseListener<SetStaticResponseFrame> callback) {
        super(SetStaticResponseFrame.class, callback);
        this.ip = ip;
        this.mask = mask;
        this.gw = gw;
        this.dns1 = dns1;
        this.dns2 = dns2;
    }

    @Override
    public byte[] getBytes() {
        // No validation happens in Java, and the argument order must match the native signature:
        // address, mask, gateway, then the two DNS servers.
        return prepareFrame(ip, mask, gw, dns1, dns2);
    }

}
