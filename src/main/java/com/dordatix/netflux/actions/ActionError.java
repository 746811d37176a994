package com.dordatix.netflux.actions;

/** Called with each error raised while a dispatch runs; returns whether it handled the error. */
public interface ActionError {
    boolean onError(Object context, Error error, boolean handled);
}
