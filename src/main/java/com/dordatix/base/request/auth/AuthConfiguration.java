package com.dordatix.base.request.auth;

import com.dordatix.base.tools.RefreshTokenInterface;

/**
 * OAuth configuration data
 */
public interface AuthConfiguration {
    /**
     * Provides the URL to the OAuth server to get an new token.
     *
     * @return the URL
     */
    String getTokenUrl();

    /**
     * Provides a  refresh token to {@link AuthClient}.
     *
     * @return The {@link RefreshTokenInterface} object
     */
    RefreshTokenInterface getRefreshTokenStore();

    /**
     * Provides the client id to {@link AuthClient}
     *
     * @return The client id
     */
    String getClientId();

    /**
     * Provides the client secret to {@link AuthClient}
     *
     * @return The client secret
     */
    String getClientSecret();

    /**
     * Provides the MGT key to {@link AuthClient}.
     *
     * @return The MGT key
     */
    String getMgtKey();

}
