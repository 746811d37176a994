package com.dordatix.obveza.frames;

import com.dordatix.obveza.ObvezaFrameResponse;
import com.dordatix.obveza.frames.ie.Module;

/**
 * Reply to CouplingGetRequestFrame: the coupling ack (0 when the station has coupled a module) and
 * the module it coupled (its id, the module's MAC address, and its type). Like every frame of this
 * package it is parsed by the Obveza native library, which hands the values to fillResponse.
 */
public class CouplingGetResponseFrame extends ObvezaFrameResponse {

    private int ackValue;
    private Module module;

    @Override
    public native boolean parseFrame(byte[] frame);

    /**
     * Stores the ack and the coupled module read from the frame.
     */
    public void fillResponse(short frameType, short frameId, int ackValue, Module module) {
        this.ackValue = ackValue;
        this.module = module;
        super.fillResponse(frameType, frameId);
    }

    /** One frame carries the whole answer. */
    @Override
    public boolean isAllResponseReceived() {
        return true;
    }

    public int getAckValue() {
        return ackValue;
    }

    /** The coupled module; null until a frame with ack 0 has been parsed. */
    public Module getModule() {
        return module;
    }
}
