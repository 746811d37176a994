/*
 * Holds the result code and key of an end-to-end key response. fillResponse sets both, and the
 * getters and isSuccessful read them.
 */
package com.dordatix.obveza.frames.endtoend;

import com.dordatix.obveza.SimpleFrameResponse;

public class EndToEndKeyResponseFrame extends SimpleFrameResponse {
    public static final char OBVEZA_END_TO_END_KEY_ERR_OK = 0;
    public static final char OBVEZA_END_TO_END_KEY_ERR_NOK = 1;
    public static final char OBVEZA_END_TO_END_KEY_ERR_BAD_UUID = 2;
    public static final char OBVEZA_END_TO_END_KEY_ERR_FULL = 3;

    private char resultCode;
    private byte[] keyValue;

    public EndToEndKeyResponseFrame(){ super(); }

    @Override
    public native boolean parseFrame(byte[] buffer);

    public void fillResponse(short frameType, short backWanId, char resultCode, byte[] keyValue) {
        super.fillResponse(frameType, backWanId);
        this.resultCode = resultCode;
        // Only an OK code keeps the key. Any other code, such as ERR_FULL (3), stores an empty
        // array, so a failed response yields a zero-length key.
        if (this.resultCode == OBVEZA_END_TO_END_KEY_ERR_OK) {
            this.keyValue = keyValue;
        } else {
            this.keyValue = new byte[0];
        }
    }

    /**
     * Returns a copy of the stored array, so callers cannot change it.
     */
    public byte[] getKeyValue() {
        return this.keyValue.clone();
    }

    public char getErrorCode(){
        return this.resultCode;
    }

    public boolean isSuccessful() {
        return (this.resultCode == OBVEZA_END_TO_END_KEY_ERR_OK);
    }

}
