/*
 * Abstract request base whose constructor fixes a final cancelled flag to false.
 */
package com.dordatix.legacy.base.request;

public abstract class Request {
    private final boolean cancelled;

    public Request() {
        this.cancelled = false;
    }

    public final void cancel() {
    }
}
