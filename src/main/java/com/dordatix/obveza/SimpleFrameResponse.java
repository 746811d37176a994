package com.dordatix.obveza;

/**
 * Base Obveza frame response.
 */
public abstract class SimpleFrameResponse implements FrameParser {
    /**
     * Same defaults as ObvezaFrameResponse, type 2 and size 0, but with no isAllResponseReceived
     * to signal partial responses.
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
}
