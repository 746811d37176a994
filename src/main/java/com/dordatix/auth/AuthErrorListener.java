package com.dordatix.auth;

import com.dordatix.api.error.RequestError;

/**
 * AuthManagerImpl ORs each listener's result into the viewIsFilled passed to the next.
 */
public interface AuthErrorListener {

    /**
     * onFailure is called after any request failed
     *
     * @param viewIsFilled if true, then listener has specifically displayed the error. Else should give hints
     *                     on really displaying it.
     * @return true if internal display error mechanism have processed the error.
     */
    boolean onFailure(RequestError error, boolean viewIsFilled);

}
