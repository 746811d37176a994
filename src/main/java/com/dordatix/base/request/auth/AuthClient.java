package com.dordatix.base.request.auth;

import java.util.EnumSet;

/**
 * The interface to the AuthClient
 */
public interface AuthClient<T> {

    /**
     * Login the user with his password and username.<br />
     * You can add a scope using {@link AuthScope}.
     *
     * @param username The username of the user
     * @param password The password of the user
     * @param scope    The scopes to request, may be empty
     * @param listener The response callback
     */
    void loginWithPassword(String username, String password, EnumSet<AuthScope> scope, AuthListener<T> listener);

    /**
     * Async call to the OAuth server to get a new access token from a refresh_token
     *
     * @param refreshToken The refresh token
     * @param listener     The listener to the response
     */
    void refreshToken(String refreshToken, AuthListener<T> listener);

}
