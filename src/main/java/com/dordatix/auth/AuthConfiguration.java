package com.dordatix.auth;

import com.dordatix.auth.token.RefreshTokenInterface;

/**
 * OAuth settings of the app: endpoints, client credentials, platform (management) key, the prefix
 * of user names, and the store of the refresh token.
 */
public interface AuthConfiguration {

    String getTokenUrl();

    String getAuthorizeUrl();

    String getRevokeUrl();

    String getClientId();

    String getClientSecret();

    String getPlatformKey();

    String getAuthenticationPrefix();

    RefreshTokenInterface getRefreshTokenInterface();

    default String tokenUrl() {
        return getTokenUrl();
    }

    default String authorizeUrl() {
        return getAuthorizeUrl();
    }

    default String revokeUrl() {
        return getRevokeUrl();
    }

    default String clientId() {
        return getClientId();
    }

    default String clientSecret() {
        return getClientSecret();
    }

    default String getMgtKey() {
        return getPlatformKey();
    }

    default String getManagementKey() {
        return getPlatformKey();
    }

    default String getUserPrefix() {
        return getAuthenticationPrefix();
    }

    default String userPrefix() {
        return getAuthenticationPrefix();
    }
}
