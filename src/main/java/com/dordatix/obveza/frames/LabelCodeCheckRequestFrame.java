/*
 * Builds a request that asks the device whether a label code is valid. The constructor reduces the
 * LabelCodeType to its byte value and keeps it with the code string. getBytes hands both to the
 * native prepareFrame, which produces the frame bytes, and the reply is typed as
 * LabelCodeCheckResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class LabelCodeCheckRequestFrame extends CallbackObvezaRequest<LabelCodeCheckResponseFrame> {

    //-----------------------------------------------------------------------------------------------------------------------------------
    // Attributes
    //-----------------------------------------------------------------------------------------------------------------------------------
    private final byte labelCodeType;
    /**
     * Both fields are final, so every getBytes call encodes the same type and value.
     */
    private final String labelCodeValue;

    //-----------------------------------------------------------------------------------------------------------------------------------
    // JNI definitions
    //-----------------------------------------------------------------------------------------------------------------------------------
    private native byte[] prepareFrame(byte labelCodeType, String labelCodeValue);

    //-----------------------------------------------------------------------------------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------------------------------------------------------------------------------
    public LabelCodeCheckRequestFrame(LabelCodeType type, String labelCodeValue, ObvezaRequest.ResponseListener<LabelCodeCheckResponseFrame> callback) {
        super(LabelCodeCheckResponseFrame.class, callback);
        // The enum is converted once here, so a null type throws NullPointerException at
        // construction rather than when the frame is sent.
        this.labelCodeType = type.getValue();
        this.labelCodeValue = labelCodeValue;
    }

    //-----------------------------------------------------------------------------------------------------------------------------------
    // Public API
    //-----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public byte[] getBytes() {
        // The argument order must match the native signature: the type byte first, then the code
        // string.
        return prepareFrame(labelCodeType, labelCodeValue);
    }
}
