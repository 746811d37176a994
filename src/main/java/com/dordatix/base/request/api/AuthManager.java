/*
 * Contract for holding and renewing the user's tokens. Sign-up and sign-in report through a
 * Listener. ensureValidToken and forceRefresh make sure a current access token exists, and logout
 * drops the held credentials.
 */
package com.dordatix.base.request.api;

import com.dordatix.base.request.Listener;
import com.dordatix.base.request.auth.AuthScope;

import java.util.EnumSet;

public interface AuthManager
{
    //------------------------------------------------------------------------------------------------------------------
    // Authentication
    //------------------------------------------------------------------------------------------------------------------

    boolean hasRefreshToken();

    String getAccessToken();

    void signUp(String email, String password, String appIdentifierShort, String appIdentifierFull, Boolean subscribeToMailing, Listener listener);

    void signIn(String username, String password, EnumSet<AuthScope> scopes, Listener listener);

    /**
     * In AuthManagerImpl, the listener gets onSuccess only once a non-expired access token is
     * held, and gets onError when no refresh token exists.
     */
    void ensureValidToken(Listener listener);

    void forceRefresh(Listener listener);

    void logout();

    String getRefreshToken();
}
