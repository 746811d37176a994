/*
 * Base for single-frame replies; the type stays 2 and the size 0 until a subclass calls
 * fillResponse.
 */
package com.dordatix.obveza;

public abstract class SimpleResponseFrame implements ObvezaResponseFrame {
    private short responseType = 2;
    private short size = 0;

    public short getResponseType() {
        return responseType;
    }

    public short getSize() {
        return size;
    }

    protected void fillResponse(short responseType, short size) {
        this.responseType = responseType;
        this.size = size;
    }
}
