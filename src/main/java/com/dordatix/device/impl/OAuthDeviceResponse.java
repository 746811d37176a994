package com.dordatix.device.impl;

import com.google.common.collect.ImmutableList;

import common.core.auth.error.AuthError;
import common.core.auth.response.ApiResponse;
import common.core.oauth.scope.OAuthScope;

/**
 * Mutable API response. Each value has a getter and a same-named setter, and all values stay null
 * until set.
 */
public class OAuthDeviceResponse<T> extends ApiResponse<T> {
    public String accessToken() {
        return this.accessToken;
    }

    public AuthError authError() {
        return this.authError;
    }

    /**
     * Boxed, so it is null when the response carried no expiry.
     */
    public Long expiresIn() {
        return this.expiresIn;
    }

    public ImmutableList<OAuthScope> scopes() {
        return this.scopes;
    }

    public String accessToken;
    public AuthError authError;
    public Long expiresIn;
    public ImmutableList<OAuthScope> scopes;

    public void accessToken(String value) {
        this.accessToken = value;
    }

    public void authError(AuthError value) {
        this.authError = value;
    }

    public void expiresIn(Long value) {
        this.expiresIn = value;
    }

    public void scopes(ImmutableList<OAuthScope> value) {
        this.scopes = value;
    }
}
