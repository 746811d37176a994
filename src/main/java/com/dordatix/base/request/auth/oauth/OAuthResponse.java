package com.dordatix.base.request.auth.oauth;

import com.dordatix.base.request.auth.AuthError;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

/**
 * The response from the OAuth server after requesting token / refresh token / ...
 */
public class OAuthResponse {
    /**
     * The {@link AuthError} error thrown during the request.
     */
    @MapperProperty(name = "error")
    protected AuthError error;

    /**
     * The access Token to sign API requests.
     */
    @MapperProperty(name = "access_token")
    protected String accessToken;

    /**
     * The refresh Token to get another access token.
     */
    @MapperProperty(name = "refresh_token")
    protected String refreshToken;

    /**
     * The scope of the token
     */
    @MapperProperty(name = "scope")
    protected EnumSet<AuthScope> scope;

    /**
     * The time to live of the token in second.
     */
    @MapperProperty(name = "expires_in")
    protected Long expiresIn;

    /**
     * @return The error code when error
     */
    public final AuthError getError() {
        return error;
    }

    /**
     * @return The access token to sign the HTTP requests
     */
    public final String getAccessToken() {
        return accessToken;
    }

    /**
     * @return The refresh token to get a new access token
     */
    public final String getRefreshToken() {
        return refreshToken;
    }

    /**
     * @return The scope of the token
     */
    public final EnumSet<AuthScope> getScope() {
        return scope;
    }

    /**
     * @return The time to live of the token in second.
     */
    public final Long getExpiresIn() {
        return expiresIn;
    }

}
