package com.dordatix.obveza.frames.ie;

import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.CallbackObvezaRequest;

/**
 * Obveza request frame for storing data as the IE (Information Element) of the given type and rank.
 */
public class SetIERequestFrame extends CallbackObvezaRequest<SetIEResponseFrame> {

    private int type;
    private int rank;
    private byte[] data;

    public SetIERequestFrame(int type, int rank, byte[] data, ObvezaRequest.ResponseListener<SetIEResponseFrame> listener) {
        super(SetIEResponseFrame.class, listener);
        this.type = type;
        this.rank = rank;
        // Copied so later edits to the caller's array don't change what is sent. Null data throws
        // here.
        this.data = data.clone();
    }


    @Override
    public byte[] getBytes() {
        // Type precedes rank, matching the native declaration below.
        return prepareFrame(type, rank, data);
    }

    private native byte[] prepareFrame(int type, int rank, byte[] data);
}
