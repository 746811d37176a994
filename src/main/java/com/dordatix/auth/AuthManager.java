package com.dordatix.auth;

import com.dordatix.auth.oauth.AuthScope;

import java.util.EnumSet;

public interface AuthManager {

    /**
     * In AuthManagerImpl this checks only that a non-empty refresh token exists, not that the
     * access token is still valid.
     */
    boolean isLogged();

    void login(String username, String password, EnumSet<AuthScope> scopes, Listener listener);

    void logout();

    /**
     * get current user access token
     *
     * @return an Access Token.
     */
    String getAccessToken();

    /**
     * refreshToken
     *
     * @param listener run onSuccess if can create a particular access Token
     */
    void refreshToken(Listener listener);

    /**
     * refreshTokenIfNeeded
     *
     * @param listener run onSuccess if can create particular access Token
     */
    void refreshTokenIfNeeded(Listener listener);


    void logToUrl(String redirectUri, String targetClientId, final AuthListener<String> authListener);
}
