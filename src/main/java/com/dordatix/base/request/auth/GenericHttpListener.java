package com.dordatix.base.request.auth;

import com.dordatix.base.request.error.RequestError;

/**
 * Outcome of a request whose response body is not needed. Implementations override onFailure;
 * onError hands on to it.
 */
public interface GenericHttpListener<T> {

    void onSuccess();

    /** Returns whether the error was handled. */
    default boolean onFailure(RequestError error) {
        return false;
    }

    default boolean onError(RequestError error) {
        return onFailure(error);
    }
}
