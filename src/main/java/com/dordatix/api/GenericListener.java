package com.dordatix.api;

import com.dordatix.api.error.RequestError;

/**
 * Listener for requests returning a response object.
 */
public interface GenericListener<T> {

    /**
     * @param response object returned by the server
     */
    void onSuccess(T response);

    /**
     * @param error the failure of the request
     * @param flag  extra information on the failure given by the caller (network error, retry...)
     * @return {@code true} if the error has been handled, {@code false} otherwise
     */
    boolean onFailure(RequestError error, boolean flag);
}
