/*
 * Declares the network calls for password login, token refresh, authorize-redirect and revocation.
 * Results arrive through listeners; revokeToken takes no listener, so its outcome does not reach
 * the caller.
 */
package com.dordatix.auth;

import com.dordatix.auth.oauth.AuthScope;

import java.util.EnumSet;

public interface AuthClient<T> {

    void loginWithPassword(String username, String password, EnumSet<AuthScope> scopes, AuthListener<T> authListener);

    void refreshToken(String refreshToken, AuthListener<T> authListener);

    void authorize(String accessToken, String redirectUrl, String targetClientId, AuthListener<String> authListener);

    void revokeToken(String refreshToken);
}
