/*
 * Carries the validity verdict from a label code check: native parseFrame decodes the reply, and
 * fillResponse records the base sequence number and CRC before storing the verdict.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class LabelCodeCheckResponseFrame extends SimpleFrameResponse {

    //-----------------------------------------------------------------------------------------------------------------------------------
    // Attributes
    //-----------------------------------------------------------------------------------------------------------------------------------
    private Boolean isCodeValid;

    //-----------------------------------------------------------------------------------------------------------------------------------
    // JNI definitions
    //-----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public native boolean parseFrame(byte[] data);

    //-----------------------------------------------------------------------------------------------------------------------------------
    // Setters and Getters
    //-----------------------------------------------------------------------------------------------------------------------------------
    public void fillResponse(short sequenceNumber, short crc, boolean isCodeValid) {
        super.fillResponse(sequenceNumber, crc);
        // The primitive boolean argument is autoboxed into the field, so after this call the
        // stored value is never null.
        this.isCodeValid = isCodeValid;
    }

    /**
     * Unboxes the stored Boolean, which stays null until fillResponse runs, so call this only
     * after the reply has been filled in.
     */
    public boolean isCodeValid() {
        return isCodeValid;
    }

}
