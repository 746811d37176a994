package com.dordatix.auth;

import com.dordatix.api.error.RequestError;

/** Outcome of an authentication request. */
public interface AuthListener<T> extends AuthErrorListener {

    void onSuccess(T response);

    /** Returns whether the error was handled. */
    boolean onFailure(RequestError error, boolean flag);
}
