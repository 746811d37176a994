/*
 * Stores the nonce delivered with an end-to-end nonce response. fillResponse keeps the array it is
 * given, and getNonce hands out copies.
 */
package com.dordatix.obveza.frames.endtoend;

import com.dordatix.obveza.SimpleFrameResponse;

public class EndToEndNonceResponseFrame extends SimpleFrameResponse {

    private byte[] nonce;

    public EndToEndNonceResponseFrame(){ super(); }

    @Override
    public native boolean parseFrame(byte[] buffer);

    public void fillResponse(short frameType, short backWanId, byte[] nonce) {
        super.fillResponse(frameType, backWanId);
        this.nonce = nonce;
    }

    /**
     * Requires fillResponse to have stored a non-null nonce first.
     */
    public byte[] getNonce(){
        return this.nonce.clone();
    }

}
