/*
 * Request to probe one Wi-Fi network by SSID, answered by WifiProbeResponseFrame. The SSID is kept
 * from construction and encoded by the native prepareFrame each time getBytes is called.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.AbstractObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

@SuppressWarnings("WeakerAccess")
public class WifiProbeRequestFrame extends AbstractObvezaRequest<WifiProbeResponseFrame> {

    private String ssid;

    public WifiProbeRequestFrame(String ssid, ObvezaRequest.ResponseListener<WifiProbeResponseFrame> listener) {
        super(WifiProbeResponseFrame.class, listener);
        this.ssid = ssid;
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame(ssid);
    }

    private native byte[] prepareFrame(String ssid);
}
