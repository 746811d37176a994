package com.dordatix.obveza;

/**
 * Parse obveza frame.
 */
public interface FrameParser {
    /**
     * Parse the current data frame.
     *
     * @param data The current data frame.
     * @return true if the frame was parsed, else false.
     */
    boolean parseFrame(byte[] data);
}
