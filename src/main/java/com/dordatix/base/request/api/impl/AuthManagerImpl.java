/*
 * Keeps OAuth access and refresh tokens in memory, writes the refresh token to tokenStore, and
 * makes one refresh request serve every caller that is waiting at the time. signIn and the refresh
 * callback both go through saveResponse, which replaces scopes, tokens and expiry together.
 * ensureValidToken queues listeners under the listeners lock and starts authClient.refreshToken,
 * with this object as callback, only when no refresh is in flight. onSuccess and onError then
 * reset the flag and drain the queue. Sign-up goes through mgtClient and stores no tokens.
 */
package com.dordatix.base.request.api.impl;

import com.dordatix.base.request.Listener;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.auth.AuthClient;
import com.dordatix.base.request.auth.AuthError;
import com.dordatix.base.request.auth.AuthListener;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.auth.oauth.OAuthResponse;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.base.tools.RefreshTokenInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

public class AuthManagerImpl implements AuthManager, AuthListener<OAuthResponse>
{
    protected AuthClient<OAuthResponse>   authClient;
    protected MgtClient                   mgtClient;
    protected RefreshTokenInterface       tokenStore;


    // Listeners waiting for a token refresh
    private final List<Listener>    listeners            = new ArrayList<>();
    /**
     * Set to true when a refresh is sent and reset in onSuccess or onError; while it is true,
     * further expired calls only queue their listener. It is read and written under the listeners
     * lock.
     */
    private       boolean           refreshing           = false;

    protected     EnumSet<AuthScope> scopes;
    protected     String            accessToken;
    protected     String             refreshToken;
    /**
     * Absolute expiry in Unix seconds. A value of 0 always reads as expired, because 0 - 60 is
     * below any current time.
     */
    private       long               expireAtSec;

    public AuthManagerImpl(AuthClient<OAuthResponse> authClient,
                           MgtClient mgtClient,
                           RefreshTokenInterface tokenStore)
    {
        this.authClient = authClient;
        this.mgtClient = mgtClient;
        this.tokenStore = tokenStore;
    }

    @Override
    public final boolean hasRefreshToken()
    {
        // The refresh token is loaded lazily from the store only while the field is null. An empty
        // value from the store is kept but still counts as no token.
        if (refreshToken == null && tokenStore != null)
        {
            refreshToken = tokenStore.getToken();
        }
        return refreshToken != null && !refreshToken.isEmpty();
    }

    @Override
    public final String getAccessToken()
    {
        return accessToken;
    }

    //------------------------------------------------------------------------------------------------------------------
    // Authentication
    //------------------------------------------------------------------------------------------------------------------

    @Override public final void signUp(String email, String password, String appIdentifierShort, String appIdentifierFull, Boolean subscribeToMailing, final Listener listener)
    {
        // A null listener means success is ignored and failure is reported as unhandled (false).
        mgtClient.addUser(email, password, appIdentifierShort, appIdentifierFull, subscribeToMailing, new MgtClient.MgtResponse<Void>()
        {
            @Override
            public final void onSuccess()
            {
                if (listener != null)
                {
                    listener.onSuccess();
                }
            }

            @Override
            public final boolean onFailure(RequestError error, boolean connectionRestored)
            {
                return listener != null && listener.onError(error, connectionRestored);
            }
        });
    }

    @Override
    public final void signIn(String email, String password, EnumSet<AuthScope> requestedScopes, final Listener listener)
    {
        authClient.loginWithPassword(email, password, requestedScopes, new AuthListener<OAuthResponse>() {
            @Override
            public final void onSuccess(OAuthResponse response) {
                // Tokens are saved before the listener runs, so the listener can already read
                // getAccessToken.
                saveResponse(response);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public final boolean onError(RequestError error, boolean connectionRestored) {
                return listener != null && listener.onError(error, connectionRestored);
            }
        });
    }

    // Save response method
    private void saveResponse(OAuthResponse response)
    {
        Date currentDate = new Date();
        scopes = response.getScope();
        accessToken = response.getAccessToken();
        refreshToken = response.getRefreshToken();
        // Expiry is reset first, so a response without expires_in leaves the token treated as
        // expired and the next ensureValidToken refreshes it. Example: with expiresIn 3600 at
        // 1,000,000 s, the expiry becomes 1,003,600.
        expireAtSec = 0;
        if (tokenStore != null)
        {
            // The store receives whatever refresh token the response carried, including null.
            tokenStore.setToken(refreshToken);
        }
        if (response.getExpiresIn() != null)
        {
            expireAtSec = currentDate.getTime() / 1000 + response.getExpiresIn();
        }
    }

    @Override
    public final void ensureValidToken(Listener listener)
    {
        // The listeners list doubles as the lock for the queue and the refreshing flag.
        // forceRefresh, onSuccess and onError take the same lock, and re-entry from the same
        // thread is allowed.
        synchronized (listeners)
        {
            // Without a refresh token the call fails at once with InvalidGrant and
            // connectionRestored false; the listener is not queued.
            if (!hasRefreshToken())
            {
                if (listener != null)
                {
                    listener.onError(new RequestError(AuthError.InvalidGrant, null), false);
                }
                return;
            }
            // Refresh one minute before expiry
            boolean expired = accessToken == null || expireAtSec - 60 < (new Date()).getTime() / 1000;
            if (expired)
            {
                if (listener != null)
                {
                    // The listener is queued before the refresh starts, so it is included when the
                    // callback drains the list.
                    listeners.add(listener);
                }

                // Only the first expired caller sends a request; later callers wait for that same
                // result.
                if (!refreshing)
                {
                    refreshing = true;
                    // This object is the callback, so the reply lands in onSuccess or onError
                    // below.
                    authClient.refreshToken(refreshToken, this);
                }
            }
            else if (listener != null)
            {
                // When the token is still valid, success is reported synchronously while the lock
                // is held.
                listener.onSuccess();
            }
        }
    }

    @Override
    public final void forceRefresh(Listener listener)
    {
        synchronized (listeners)
        {
            // Zeroing the expiry forces the expired branch, and because the lock is held, no other
            // thread sees the zero in between.
            expireAtSec = 0;
            ensureValidToken(listener);
        }
    }

    @Override
    public final void logout()
    {
        // Once refreshToken is null, the next hasRefreshToken call reads tokenStore again, so what
        // tokenStore.refreshToken() leaves there decides whether a session survives.
        accessToken = null;
        refreshToken = null;
        expireAtSec = 0;
        scopes = null;

        if (tokenStore != null)
        {
            tokenStore.refreshToken();
        }
    }

    @Override
    public final String getRefreshToken()
    {
        return refreshToken;
    }

    //------------------------------------------------------------------------------------------------------------------
    // Authentication listener
    //------------------------------------------------------------------------------------------------------------------

    @Override
    public final void onSuccess(OAuthResponse response)
    {
        synchronized (listeners)
        {
            // The new tokens are stored before any waiting listener is told, so each listener sees
            // a valid access token.
            saveResponse(response);
            refreshing = false;

            // The queue is copied and cleared before iterating, so a listener that calls
            // ensureValidToken again queues for a new round instead of altering the list being
            // walked.
            List<Listener> tmpListeners = new ArrayList<>(listeners);
            listeners.clear();
            for (Listener l : tmpListeners)
            {
                l.onSuccess();
            }
        }
    }

    @Override
    public final boolean onError(RequestError error, boolean connectionRestored)
    {
        synchronized (listeners) {
            // This flag is held in a one-element array. It starts at connectionRestored, and once
            // any listener returns true, later listeners receive true and the method returns true.
            // Example: false in, listeners return false, true, false; the third listener is passed
            // true and the result is true. With an empty queue, connectionRestored is returned
            // unchanged.
            final boolean[] ret = {connectionRestored};

            refreshing = false;

            List<Listener> tmpListeners = new ArrayList<>(listeners);
            listeners.clear();
            for (Listener l : tmpListeners) {
                ret[0] |= l.onError(error, ret[0]);
            }
            return ret[0];
        }
    }
}
