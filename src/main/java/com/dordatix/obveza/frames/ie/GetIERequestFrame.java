/*
 * Request for the Information Element of a given type and rank, answered by GetIEResponseFrame.
 * getBytes passes both values to the native prepareFrame.
 */
package com.dordatix.obveza.frames.ie;

import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.CallbackObvezaRequest;

/**
 * Obveza request frame for retrieving the IE (Information Element) of the given type and rank.
 */
public class GetIERequestFrame extends CallbackObvezaRequest<GetIEResponseFrame> {

    private int ieType;
    private int ieRank;

    /**
     * The rank defaults to 0 when only a type is given.
     */
    public GetIERequestFrame(int ieType, ObvezaRequest.ResponseListener<GetIEResponseFrame> listener) {
        super(GetIEResponseFrame.class, listener);
        this.ieType = ieType;
        this.ieRank = 0;
    }

    @Override
    public byte[] getBytes() {
        // The native call takes the rank first and then the type, the reverse of the constructor
        // order.
        return prepareFrame(ieRank, ieType);
    }

    public GetIERequestFrame(int ieType, int ieRank, ObvezaRequest.ResponseListener<GetIEResponseFrame> listener) {
        super(GetIEResponseFrame.class, listener);
        this.ieType = ieType;
        this.ieRank = ieRank;
    }

    private native byte[] prepareFrame(int ieRank, int ieType);
}
