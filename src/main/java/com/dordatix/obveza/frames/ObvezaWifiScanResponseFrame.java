/*
 * Accumulates the results of a Wi-Fi scan that arrive over several frames. Each fillResponse call
 * decodes one network's SSID and BSSID bytes as UTF-8, appends a WifiScanResponse to the shared
 * list and updates the base sequence number and CRC. onScanFinish stores the final acknowledgement
 * code and sets the completion flag that isAllResponseReceived reports. getErrorCode, getValue and
 * hadErrors all read that stored code.
 */
package com.dordatix.obveza.frames;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaFrameResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ObvezaWifiScanResponseFrame extends ObvezaFrameResponse {

    /**
     * These are the device acknowledgement codes that getErrorCode recognises; any other nonzero
     * code maps to ERR_UNKNOWN.
     */
    private static final int LWIPMGT_ERR_FATAL = -1;
    private static final int LWIPMGT_ERR_MEMORY = -3;
    private static final int LWIPMGT_ERR_HW = -4;

    public enum Error {
        OK,
        ERR_FATAL,
        ERR_HW,
        ERR_MEMORY,
        ERR_UNKNOWN
    }

    /**
     * Immutable record of one scanned network: every field is final and is set once in the
     * constructor.
     */
    public static class WifiScanResponse {

        private final String ssid;
        private final String bssid;
        private final int ssidLength;
        private final int channelNumber;
        private final int rssiSignalValue;
        private final int securityMode;
        private final int keyType;

        public WifiScanResponse(String ssid, String bssid, int ssidLength, int channelNumber, int rssiSignalValue, int securityMode, int keyType) {
            this.ssid = ssid;
            this.bssid = bssid;
            this.ssidLength = ssidLength;
            this.channelNumber = channelNumber;
            this.rssiSignalValue = rssiSignalValue;
            this.securityMode = securityMode;
            this.keyType = keyType;
        }

        public String getBSSID() {
            return bssid;
        }

        public int getChannelNumber() {
            return channelNumber;
        }

        public int getKeyType() {
            return keyType;
        }

        public int getRssiSignalValue() {
            return rssiSignalValue;
        }

        public String getSSID() {
            return ssid;
        }

        public int getSecurityMode()
        {
            return securityMode;
        }

        public int getSsidLength()
        {
            return ssidLength;
        }
    }

    /**
     * The list grows by one entry per fillResponse call and is never cleared, so a reused instance
     * keeps the networks it already collected.
     */
    private final List<WifiScanResponse> networks = new ArrayList<>();
    /**
     * The code stays 0 until onScanFinish runs, so before the scan completes getErrorCode reports
     * OK and hadErrors is false; check isAllResponseReceived first.
     */
    private int ackValue = 0;
    private boolean isAllResponseReceived = false;

    // JNI definitions
    @Override
    public native boolean parseFrame(byte[] data);

    /**
     * Returns null if the charset is rejected, which would make getSSID or getBSSID return null;
     * every Java platform is required to support UTF-8.
     */
    private String getUTFString(byte[] bytes) {
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
            return null;
        }
    }

    public void fillResponse(short sequenceNumber, short crc, byte[] ssid, byte[] bssid, int ssidLength, int channelNumber, int rssiSignalValue, int securityMode, int keyType) {
        this.networks.add(new WifiScanResponse(getUTFString(ssid), getUTFString(bssid), ssidLength, channelNumber, rssiSignalValue, securityMode, keyType));
        super.fillResponse(sequenceNumber, crc);
    }

    public Error getErrorCode() {
        // For example, -3 maps to ERR_MEMORY, while -2, which has no constant, falls through to
        // ERR_UNKNOWN.
        switch (ackValue) {
            case 0:
                return Error.OK;
            case LWIPMGT_ERR_FATAL:
                return Error.ERR_FATAL;
            case LWIPMGT_ERR_MEMORY:
                return Error.ERR_MEMORY;
            case LWIPMGT_ERR_HW:
                return Error.ERR_HW;
            default:
                return Error.ERR_UNKNOWN;
        }
    }

    public List<WifiScanResponse> getScanResponse() {
        // Copies the entries into a new list and wraps it read-only, so later fillResponse calls
        // do not change a list that has already been handed out.
        List<WifiScanResponse> networks = new ArrayList<>(this.networks.size());
        for (WifiScanResponse wifiScanResponse : this.networks) {
            networks.add(Objects.requireNonNull(wifiScanResponse));
        }

        return Collections.unmodifiableList(networks);
    }

    public int getValue() {
        return ackValue;
    }

    public boolean hadErrors() {
        return ackValue != 0;
    }

    @Override
    public boolean isAllResponseReceived() {
        return this.isAllResponseReceived;
    }

    public void onScanFinish(int ackValue) {
        this.ackValue = ackValue;
        this.isAllResponseReceived = true;
    }
}
