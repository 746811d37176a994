package com.dordatix.obveza;

/**
 * Base Obveza frame response.
 */
public abstract class ObvezaFrameResponse implements FrameParser {
    /**
     * Type is 2 and size 0 until fillResponse overwrites both.
     */
    private short responseType = 2;
    private short size = 0;

    /**
     * Fills in response type and size
     *
     * @param responseType Type of the response.
     * @param size         Size of the response.
     */
    public void fillResponse(short responseType, short size) {
        // Both fields are short, so callers must keep values within -32768..32767.
        this.responseType = responseType;
        this.size = size;
    }

    /**
     * Type of the response.
     *
     * @return responseType value.
     */
    public short getResponseType() {
        return responseType;
    }

    /**
     * Size of the response.
     *
     * @return size value.
     */
    public short getSize() {
        return size;
    }

    /**
     * Checks if all response is received or waiting for a partial response.
     *
     * @return true if all response is received, else false.
     */
    public abstract boolean isAllResponseReceived();
}
