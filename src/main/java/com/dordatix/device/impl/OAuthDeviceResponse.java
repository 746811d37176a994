/*
 * A GenericResponse that adds OAuth results: access token, error, expiry and scopes. Each field
 * has a getter and a setter that share its name, told apart only by their parameters.
 */
package com.dordatix.device.impl;

import com.google.common.collect.ImmutableList;

import com.dordatix.api.error.AuthError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.auth.oauth.AuthScope;

public class OAuthDeviceResponse<T> extends GenericResponse<T> {
    public String accessToken() {
        return this.accessToken;
    }

    public AuthError authError() {
        return this.authError;
    }

    public Long expiresIn() {
        return this.expiresIn;
    }

    public ImmutableList<AuthScope> scopes() {
        return this.scopes;
    }

    /**
     * The fields are public and mutable, and they stay null until set; the getters return them
     * unchanged.
     */
    public String accessToken;
    public AuthError authError;
    public Long expiresIn;
    public ImmutableList<AuthScope> scopes;

    public void accessToken(String value) {
        this.accessToken = value;
    }

    public void authError(AuthError value) {
        this.authError = value;
    }

    public void expiresIn(Long value) {
        this.expiresIn = value;
    }

    public void scopes(ImmutableList<AuthScope> value) {
        this.scopes = value;
    }
}
