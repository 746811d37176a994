/*
 * Holds the one-character result of an end-to-end challenge. fillResponse stores it after the base
 * class takes the frame type and id, and the constants define codes 0 to 2.
 */
package com.dordatix.obveza.frames.endtoend;

import com.dordatix.obveza.SimpleFrameResponse;

public class EndToEndChallengeResponseFrame extends SimpleFrameResponse {
    public static final char OBVEZA_END_TO_END_CHALLENGE_ERR_OK = 0;
    public static final char OBVEZA_END_TO_END_CHALLENGE_ERR_NOK = 1;
    public static final char OBVEZA_END_TO_END_CHALLENGE_ERR_BAD_UUID = 2;

    private char resultCode;

    public EndToEndChallengeResponseFrame(){
        super();
    }

    @Override
    public native boolean parseFrame(byte[] buffer);

    public void fillResponse(short frameType, short backWanId, char resultCode) {
        super.fillResponse(frameType, backWanId);
        this.resultCode = resultCode;
    }

    /**
     * Compare the result with the OBVEZA_END_TO_END_CHALLENGE_ERR_* constants. It reads 0, the OK
     * code, until fillResponse stores a value.
     */
    public char getResultCode(){
        return this.resultCode;
    }

}
