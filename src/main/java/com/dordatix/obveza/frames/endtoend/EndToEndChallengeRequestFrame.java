/*
 * Request carrying a UUID and a hash for an end-to-end challenge, answered by
 * EndToEndChallengeResponseFrame. getBytes hands both arrays to the native prepareFrame.
 */
package com.dordatix.obveza.frames.endtoend;

import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.CallbackObvezaRequest;

public class EndToEndChallengeRequestFrame extends CallbackObvezaRequest<EndToEndChallengeResponseFrame> {

    private final byte[] uuid;
    private final byte[] hash;

    public EndToEndChallengeRequestFrame(final byte[] uuid,
                                         final byte[] hash,
                                         ObvezaRequest.ResponseListener<EndToEndChallengeResponseFrame> listener) {
        super(EndToEndChallengeResponseFrame.class, listener);
        // Copies both arrays so that later changes by the caller do not alter the frame. A null
        // argument throws NullPointerException here.
        this.uuid = uuid.clone();
        this.hash = hash.clone();
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame(uuid, hash);
    }

    private native byte[] prepareFrame(byte[] uuid, byte[] hash);
}
