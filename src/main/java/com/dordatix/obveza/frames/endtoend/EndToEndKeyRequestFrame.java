/*
 * Request for the end-to-end key of one UUID, answered by EndToEndKeyResponseFrame. The native
 * prepareFrame encodes the UUID.
 */
package com.dordatix.obveza.frames.endtoend;

import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.CallbackObvezaRequest;

public class EndToEndKeyRequestFrame extends CallbackObvezaRequest<EndToEndKeyResponseFrame> {

    private final byte[] uuid;

    public EndToEndKeyRequestFrame(final byte[] uuid,
                                   ObvezaRequest.ResponseListener<EndToEndKeyResponseFrame> listener) {
        super(EndToEndKeyResponseFrame.class, listener);
        // The copy keeps later changes by the caller out of the frame. A null UUID throws
        // NullPointerException here.
        this.uuid = uuid.clone();
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame(uuid);
    }

    private native byte[] prepareFrame(final byte[] uuid);
}
