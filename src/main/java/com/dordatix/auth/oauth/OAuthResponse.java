/*
 * Holds one decoded reply from the OAuth token endpoint: an error code, the issued access token,
 * an optional refresh token, the granted scopes and the lifetime. OauthResponseMapper fills it.
 * AuthManagerImpl reads the tokens and expiry, and OAuthClient reads the error.
 */
package com.dordatix.auth.oauth;

import com.dordatix.api.error.AuthError;
import com.google.common.collect.ImmutableList;

public class OAuthResponse {

    protected AuthError error;
    protected String accessToken;
    protected String refreshToken;
    protected ImmutableList<AuthScope> scope;
    /**
     * Lifetime in seconds; AuthManagerImpl adds it to the current epoch second to get the expiry.
     */
    protected Long expiresIn;

    public AuthError getError() {
        return error;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public ImmutableList<AuthScope> getScope() {
        return scope;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public void setError(AuthError error) {
        this.error = error;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(ImmutableList<AuthScope> scope) {
        this.scope = scope;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
