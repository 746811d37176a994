package com.dordatix.obveza;

/**
 * A request frame of the kits' generation (SimpleRequestFrame, MultiRequestFrame: an
 * ObvezaRequestFrame that is not an ObvezaRequest) in the form ObvezaCoordinator queues. Every call
 * goes to the frame; two of them are equal when they carry the same frame, so a cancel finds the
 * queued one.
 */
public final class FrameRequest implements ObvezaRequest {

    public final ObvezaRequestFrame frame;

    public FrameRequest(ObvezaRequestFrame frame) {
        this.frame = frame;
    }

    /** The frame itself when it already is an ObvezaRequest. */
    public static ObvezaRequest of(ObvezaRequestFrame frame) {
        return frame instanceof ObvezaRequest ? (ObvezaRequest) frame : new FrameRequest(frame);
    }

    @Override
    public byte[] getBytes() {
        return frame.getBytes();
    }

    @Override
    public long timeoutInMilliseconds() {
        return frame.timeoutInMilliseconds();
    }

    @Override
    public boolean notifyTimeout() {
        return frame.notifyTimeout();
    }

    @Override
    public boolean tryParseResponse(byte[] data) {
        return frame.tryParseResponse(data);
    }

    @Override
    public boolean isFinished() {
        return frame.isFinished();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FrameRequest && ((FrameRequest) o).frame == frame;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(frame);
    }
}
