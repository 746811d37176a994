package com.dordatix.obveza.frames.ie;

import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.CallbackObvezaRequest;

/**
 * Obveza request frame for deleting the IE (Information Element) of the given type and rank.
 */
public class DelIERequestFrame extends CallbackObvezaRequest<DelIEResponseFrame> {

    private int type;
    private int rank;

    public DelIERequestFrame(int type, int rank, ObvezaRequest.ResponseListener<DelIEResponseFrame> listener) {
        super(DelIEResponseFrame.class, listener);
        this.type = type;
        this.rank = rank;
    }

    @Override
    public byte[] getBytes() {
        // The native signature takes type before rank. GetIERequestFrame uses the opposite order,
        // so match each call to its own declaration.
        return prepareFrame(type, rank);
    }

    private native byte[] prepareFrame(int type, int rank);
}
