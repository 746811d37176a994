/*
 * Sends a challenge byte array together with a version byte: native prepareFrame encodes both into
 * the frame bytes that getBytes returns, and the reply is typed as OAuth2ChallengeResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class OAuth2ChallengeRequestFrame extends CallbackObvezaRequest<OAuth2ChallengeResponseFrame> {

    private native byte[] prepareFrame(byte version, byte[] challenge);

    private final byte version;
    private final byte[] challenge;

    public OAuth2ChallengeRequestFrame(byte[] challenge, byte version, ObvezaRequest.ResponseListener<OAuth2ChallengeResponseFrame> callback) {
        super(OAuth2ChallengeResponseFrame.class, callback);
        this.version = version;
        // Cloning keeps later changes to the caller's array out of the frame; a null challenge
        // throws NullPointerException here.
        this.challenge = challenge.clone();
    }

    @Override
    public byte[] getBytes() {
        return this.prepareFrame(this.version, this.challenge);
    }

}
