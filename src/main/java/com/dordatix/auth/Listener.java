package com.dordatix.auth;

import com.dordatix.api.error.RequestError;

/** Outcome of a request that returns nothing. */
public interface Listener {

    void onSuccess();

    /** Returns whether the error was handled. */
    boolean onFailure(RequestError error, boolean flag);
}
