package com.dordatix.netflux.errors;

/** Listener of errors raised by the dispatchers; returns whether it handled the error. */
public interface ErrorListener {
    boolean onError(Object sender, Error error);
}
