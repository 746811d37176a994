package com.dordatix.base.request;

import com.dordatix.base.request.error.RequestError;

/**
 * Base interface for all listener responses.
 */
public interface Listener
{
    /**
     * Carries no payload; callers here check the listener for null before calling it.
     */
    void onSuccess();

    /**
     * @param error       error parameters
     * @param connectionRestored either connection has been restored since last call error tracking
     * @return {@code true} if the error has been handled, {@code false} otherwise
     */
    boolean onError(RequestError error, boolean connectionRestored);
}
