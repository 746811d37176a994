/*
 * Keeps the current OAuth access token, refresh token and expiry, obtains new ones through an
 * AuthClient, and mirrors the refresh token into a RefreshTokenInterface store. Callers ask
 * refreshTokenIfNeeded for a usable token. It answers at once while the token is still valid;
 * otherwise it queues the listener and starts a single refresh. This object, passed as the
 * client's AuthListener, receives the outcome and notifies every queued listener. The
 * pendingListeners list also serves as the lock guarding that queue and the refreshing flag.
 */
package com.dordatix.auth.oauth;

import com.dordatix.api.error.AuthError;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthClient;
import com.dordatix.auth.AuthListener;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

public class AuthManagerImpl implements AuthListener<OAuthResponse>, AuthManager {

    protected AuthClient<OAuthResponse> authClient;
    protected String accessToken;
    protected String refreshToken;
    /**
     * Expiry in epoch seconds; 0 means unknown and makes the next check refresh.
     */
    private long expiresAt;
    /**
     * Listeners waiting on the refresh in flight; also the monitor used by the synchronized blocks
     * below.
     */
    private final List<Listener> pendingListeners = new ArrayList<>();
    /**
     * True from starting a refresh until onSuccess or onFailure runs, so concurrent callers share
     * one request instead of each starting their own.
     */
    private boolean refreshing = false;
    protected RefreshTokenInterface refreshTokenStore;

    public AuthManagerImpl(AuthClient<OAuthResponse> authClient, RefreshTokenInterface refreshTokenStore) {
        Logger.trace();
        this.authClient = authClient;
        this.refreshTokenStore = refreshTokenStore;
    }

    @Override
    public boolean isLogged() {
        // Reads the refresh token from the store, so a token kept from an earlier session counts as
        // logged in, and one that a log-out removed there (the app's session shares the store)
        // does not.
        if (refreshTokenStore != null) refreshToken = refreshTokenStore.get();

        // An empty stored token counts as logged out, the same as null.
        return refreshToken != null && !refreshToken.isEmpty();
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public void login(String username, String password, EnumSet<AuthScope> scope, final Listener listener) {
        // Login uses its own callback, not this object, so it neither touches the pending queue
        // nor clears the refreshing flag.
        authClient.loginWithPassword(username, password, scope, new AuthListener<OAuthResponse>() {

            @Override
            public void onSuccess(OAuthResponse response) {
                storeResponse(response);
                if (listener != null) listener.onSuccess();
                if (response.getRefreshToken() != null) {
                    response.getRefreshToken();
                }
            }

            @Override
            public boolean onFailure(RequestError error, boolean viewIsFilled) {
                return listener != null && listener.onFailure(error, viewIsFilled);
            }
        });
    }

    @Override
    public void onSuccess(OAuthResponse response) {
        Logger.trace();

        // Tokens are stored and the flag cleared before notifying, so a listener that calls
        // refreshTokenIfNeeded again sees the new expiry rather than a finished refresh.
        synchronized (pendingListeners) {
            storeResponse(response);
            refreshing = false;
            // The queue is copied and cleared before iterating. A listener that re-enters and
            // queues itself, which the reentrant lock allows, lands in the fresh queue and does
            // not disturb this loop.
            List<Listener> listeners = new ArrayList<>(pendingListeners);
            pendingListeners.clear();
            for(Listener listener: listeners) {
                listener.onSuccess();
            }
            if (response.getRefreshToken() != null) {
                response.getRefreshToken();
            }
        }
    }

    /**
     * A response without a refresh token keeps the current one, both in memory and in the store.
     */
    private void storeResponse(OAuthResponse response) {
        Date now = new Date();
        accessToken = response.getAccessToken();
        String newRefreshToken = response.getRefreshToken();
        Logger.trace();
        if (newRefreshToken != null) refreshToken = newRefreshToken;
        // Reset first, so a response without expires_in leaves 0 and the next check refreshes.
        expiresAt = 0;
        // Writes the kept token too, so the store matches memory after each response.
        if (refreshTokenStore != null) refreshTokenStore.set(refreshToken);
        // Example: getTime() of 1,000,000 ms gives 1000 s; with expires_in 3600, expiresAt is
        // 4600, and refreshTokenIfNeeded refreshes once the clock passes 4540 s.
        if (response.getExpiresIn() != null) expiresAt = now.getTime()/1000 + response.getExpiresIn();
    }

    @Override
    public boolean onFailure(RequestError error, boolean viewIsFilled) {
        Logger.error("error:" + error);

        synchronized (pendingListeners) {
            // Each listener receives the OR of the incoming flag and every earlier listener's
            // return. With incoming false and the first listener returning true, the second gets
            // true and the method returns true.
            boolean[] viewIsFilledRef = new boolean[] {viewIsFilled};
            refreshing = false;
            List<Listener> listeners = new ArrayList<>(pendingListeners);
            pendingListeners.clear();
            for(Listener listener: listeners) {
                viewIsFilledRef[0] = viewIsFilledRef[0] | listener.onFailure(error, viewIsFilledRef[0]);
            }
            return viewIsFilledRef[0];
        }
    }

    @Override
    public void refreshTokenIfNeeded(Listener listener) {
        synchronized (pendingListeners) {
            // isLogged reloads refreshToken from the store, so the refresh below uses the stored
            // token. Without one, the listener fails at once with InvalidGrant and no request is
            // made.
            if (!isLogged()) {

                if (listener != null)
                    listener.onFailure(new RequestError(AuthError.InvalidGrant, null), false);
                return;
            }

            new StringBuilder().append("Expire At Second : ").append(expiresAt).append(" now : ").append((new Date().getTime()) / 1000);

            // refresh when there is no access token or it expires within a minute
            if (accessToken == null || expiresAt - 60 < (new Date().getTime()) / 1000) {
                // A null listener still triggers the refresh but is not queued.
                if (listener != null) pendingListeners.add(listener);
                if (!refreshing) {
                    refreshing = true;
                    // Passing this routes the result into onSuccess or onFailure above, which
                    // release every queued listener.
                    authClient.refreshToken(refreshToken, this);
                }
                return;
            }

            // The token is still valid, so the listener runs on the caller's thread while the lock
            // is held.
            if (listener != null) listener.onSuccess();
        }
    }

    @Override
    public void refreshToken(Listener listener) {
        synchronized (pendingListeners) {
            // Zeroing the expiry forces the check below to refresh. synchronized is reentrant, so
            // the same thread takes the nested lock in refreshTokenIfNeeded.
            expiresAt = 0;
            refreshTokenIfNeeded(listener);
        }
    }

    @Override
    public void logToUrl(final String redirectUrl, final String targetClientId, final AuthListener<String> authListener) {
        // Refreshes first so authorize gets a token that is not about to expire; a failed refresh
        // goes straight to authListener.
        refreshTokenIfNeeded(new Listener() {
            @Override
            public void onSuccess() {
                String accessToken = getAccessToken();
                if (accessToken != null) {
                    authClient.authorize(accessToken, redirectUrl, targetClientId, authListener);
                } else {
                    if (authListener != null) {
                        authListener.onFailure(new RequestError("Invalid access token", ErrorCode.InvalidAccessToken), false);
                    }
                }
            }

            @Override
            public boolean onFailure(RequestError error, boolean viewIsFilled) {
                if (authListener != null) {
                    return authListener.onFailure(error, viewIsFilled);
                }

                return false;
            }
        });
    }

    @Override
    public void logout() {
        Logger.trace();
        // Revokes with the in-memory refresh token before clearing it. No result of the revoke
        // reaches this method, and the local tokens are cleared regardless.
        authClient.revokeToken(refreshToken);
        accessToken = null;
        refreshToken = null;
        expiresAt = 0;

        // Clearing the store too makes a later isLogged, which reloads from it, return false.
        if (refreshTokenStore != null) refreshTokenStore.reset();
    }
}
