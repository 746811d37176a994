package com.dordatix.base.request.auth;

import com.dordatix.base.request.error.RequestError;

/**
 * The Call back listener from a auth request
 */
public interface AuthListener<T> {

    /**
     * The response when success
     *
     * @param response The response format
     */
    void onSuccess(T response);

    /**
     * Called when the request fails.
     *
     * @param exception The exception
     * @param retry     A flag given by the caller
     * @return true if the error was handled
     */
    boolean onError(RequestError exception, boolean retry);
}
