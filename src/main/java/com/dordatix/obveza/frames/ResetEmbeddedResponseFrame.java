/*
 * Holds the result code of an embedded reset reply and maps it to a ResetEmbeddedStatus.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class ResetEmbeddedResponseFrame extends SimpleFrameResponse {

    public static final char OBVEZA_REQUEST_KEY_ERR_OK = 0x00;
    public static final char OBVEZA_REQUEST_KEY_ERR_NOK = 0x01;

    // JNI definitions
    @Override
    public native boolean parseFrame(byte[] data);

    /**
     * The code defaults to 0, so before fillResponse runs getResetStatus reports ERROR_OK.
     */
    private int resultCode;

    public void fillResponse(short sequenceNumber, short crc, int resultCode) {
        super.fillResponse(sequenceNumber, crc);
        this.resultCode = resultCode;
    }

    public ResetEmbeddedStatus getResetStatus() {
        // Only 0, -2, -3 and -4 have their own status; any other code, such as -1 or 5, maps to
        // ERROR_INTERNAL.
        switch (resultCode) {
            case 0:
                return ResetEmbeddedStatus.ERROR_OK;
            case -2:
                return ResetEmbeddedStatus.ERROR_DURATION;
            case -3:
                return ResetEmbeddedStatus.ERROR_TIMEOUT;
            case -4:
                return ResetEmbeddedStatus.REFUSED;
            default:
                return ResetEmbeddedStatus.ERROR_INTERNAL;
        }
    }

    public int getResultCode() {
        return resultCode;
    }
}
