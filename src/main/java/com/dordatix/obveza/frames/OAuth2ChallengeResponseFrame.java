/*
 * Holds the version byte and the challenge response bytes that native parseFrame decodes and
 * fillResponse stores after the base sequence number and CRC.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class OAuth2ChallengeResponseFrame extends SimpleFrameResponse {

    private byte[] challengeResponse;
    private byte version;

    // JNI definitions
    @Override
    public native boolean parseFrame(byte[] data);

    public void fillResponse(short sequenceNumber, short crc, byte version, byte[] challengeResponse) {
        super.fillResponse(sequenceNumber, crc);
        this.challengeResponse = challengeResponse;
        this.version = version;
    }

    public byte[] getChallengeResponse() {
        // Returns a copy, so callers cannot alter the stored array.
        return challengeResponse.clone();
    }

    public byte getVersion() {
        return this.version;
    }

}
