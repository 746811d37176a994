/*
 * Abstract base type for request classes, exposing a final cancel method.
 */
package com.dordatix.base.request;

public abstract class Request {

    private final boolean cancelled = false;

    public final void cancel() {
    }
}
