/*
 * Collects the networks reported by a Wi-Fi probe, one fillResponse call per network, and
 * completes when onScanFinish records the final code. Until then isAllResponseReceived stays
 * false. Afterwards getErrorCode maps that code to Error, and getScanResponse returns the gathered
 * list.
 */
package com.dordatix.obveza.frames;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaFrameResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class WifiProbeResponseFrame extends ObvezaFrameResponse {

    /**
     * These final codes each get their own Error value. A code of 0 means OK, and any other value
     * becomes ERR_UNKNOWN.
     */
    private static final int LWIPMGT_ERR_HW = -4;
    private static final int LWIPMGT_ERR_MEMORY = -3;
    private static final int LWIPMGT_ERR_FATAL = -1;

    public enum Error {
        OK,
        ERR_FATAL,
        ERR_HW,
        ERR_MEMORY,
        ERR_UNKNOWN
    }

    /**
     * Decodes raw SSID or BSSID bytes as UTF-8. On the exception path it logs and returns null,
     * though UTF-8 is a charset every Java platform must support.
     */
    private String getUtfString(byte[] buffer) {
        String result = null;
        try {
            result = new String(buffer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error(e);
        }
        return result;
    }

    private final List<ObvezaWifiScanResponseFrame.WifiScanResponse> networks = new ArrayList<ObvezaWifiScanResponseFrame.WifiScanResponse>();
    private int ackValue = 0;

    private boolean isAllResponseReceived = false;

    @Override
    public native boolean parseFrame(byte[] buffer);

    public void fillResponse(short frameType,
                             short backWanId,
                             byte[] ssid,
                             byte[] bssid,
                             int RSSI,
                             int Channel,
                             int BSSIDType,
                             int BSSIDCipher,
                             int BSSIDT3) {

        // Each call appends one network, so results keep their arrival order and repeated networks
        // are not merged.
        ObvezaWifiScanResponseFrame.WifiScanResponse request = new ObvezaWifiScanResponseFrame.WifiScanResponse(getUtfString(ssid), getUtfString(bssid), RSSI, Channel, BSSIDType, BSSIDCipher, BSSIDT3);
        networks.add(request);
        super.fillResponse(frameType, backWanId);
    }

    /**
     * Before onScanFinish runs, ackValue is still 0 and this returns OK. For example, -3 gives
     * ERR_MEMORY, while -2 or 5 give ERR_UNKNOWN.
     */
    public Error getErrorCode() {
        Error result;

        switch (ackValue) {
            case 0:
                result = Error.OK;
                break;

            case LWIPMGT_ERR_FATAL:
                result = Error.ERR_FATAL;
                break;
            case LWIPMGT_ERR_HW:
                result = Error.ERR_HW;
                break;
            case LWIPMGT_ERR_MEMORY:
                result = Error.ERR_MEMORY;
                break;
            default:
                result = Error.ERR_UNKNOWN;
                break;

        }

        return result;
    }

    public List<ObvezaWifiScanResponseFrame.WifiScanResponse> getScanResponse() {
        // Returns a read-only snapshot, so later fillResponse calls do not show up in a list
        // already handed out.
        return Collections.unmodifiableList(new ArrayList<ObvezaWifiScanResponseFrame.WifiScanResponse>(networks));
    }

    @Override
    public boolean isAllResponseReceived() {
        return isAllResponseReceived;
    }

    public void onScanFinish(int ackValue) {
        this.ackValue = ackValue;
        isAllResponseReceived = true;
    }
}
