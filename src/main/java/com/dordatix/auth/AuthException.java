package com.dordatix.auth;

import com.dordatix.api.error.RequestError;

import java.io.IOException;

/** No valid access token could be had: the request can't be authenticated. */
public class AuthException extends IOException {
    public final RequestError error;

    public AuthException() {
        super("Authentication failed");
        this.error = null;
    }

    public AuthException(RequestError error) {
        super("Authentication failed", error);
        this.error = error;
    }
}
