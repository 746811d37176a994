/*
 * Base for replies assembled from several frames. Subclasses set the type and size through
 * fillResponse and decide when all parts are in; until then the type reads 2 and the size 0.
 */
package com.dordatix.obveza;

public abstract class MultiResponseFrame implements ObvezaResponseFrame {
    private short responseType = 2;
    private short size = 0;

    public short getResponseType() {
        return this.responseType;
    }

    public short getSize() {
        return this.size;
    }

    protected void fillResponse(short responseType, short size) {
        this.responseType = responseType;
        this.size = size;
    }

    public abstract boolean isAllResponseReceived();
}
