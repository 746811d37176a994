package com.dordatix.base.request;

import com.dordatix.base.request.error.RequestError;

/**
 * Listener for requests returning a response object.
 */
public interface GenericListener<T>
{
    /**
     * @param response object returned by the server, can contain a nested error
     */
    void onResponse(T response);

    /**
     * Returns whether the error was handled; GetUserActionHandler returns the dispatcher's answer.
     */
    boolean onError(RequestError error, boolean connectionRestored);
}
