package auth;

import api.error.ApiError;
import api.error.ApiErrorCode;
import api.error.OAuthErrorCode;
import app.storage.StringStore;
import app.ui4.ActionCallback;
import app.ui4.ErrorCallback;
import app.ui4.HomeController;
import app.ui4.ResultCallback;
import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;

/**
 * The tokenResponse manager implements the HomeController interface and takes care of refreshing the
 * tokenResponse and storing the result. All clients can use this class.<p />
 * <p/>
 * The {@link #onErrorHandler(ErrorCallback)} method hands a valid access token to the given callback
 * and starts the refresh process in case of an expired access token.
 */
public final class TokenManager implements HomeController, ResultCallback<TokenResponse> {

    /**
     * Listeners waiting for a refresh to finish. This list is also the lock that guards
     * refreshing, expiresAt and the token fields during a refresh. It is emptied on every refresh
     * outcome.
     */
    public final ArrayList<ErrorCallback> pendingCallbacks = new ArrayList<>();

    public String accessToken;
    public String refreshToken;
    /**
     * Keeps at most one refresh request in flight. It is set in onErrorHandler and cleared in
     * onSuccess or onError.
     */
    public boolean refreshing = false;
    public final ActionCallback<TokenResponse> authRepository;

    /**
     * Interface to read/store tokenResponse data locally.
     */
    public final StringStore tokenStorage;
    /**
     * Expiry time in epoch seconds. 0 means unknown, which isTokenExpired treats as expired.
     */
    public long expiresAt;

    /**
     * Creates a new manager instance
     *
     * @param requester    the tokenResponse requester to use
     * @param tokenStorage reader interface to read/write the locally stored tokenResponse
     */
    public TokenManager(ActionCallback<TokenResponse> requester, StringStore tokenStorage) {
        Logger.trace();
        this.authRepository = requester;
        this.tokenStorage = tokenStorage;
        lastRefreshTime = 0;
        refreshTimedOut = false;
    }

    @Override
    public void start() {
        Logger.trace();
        // The revoke call must come before the token is cleared, because refreshToken is nulled
        // right below.
        if (refreshToken != null) {
            authRepository.revokeToken(refreshToken);
        }
        // Delete tokenResponse related informations
        accessToken = null;
        refreshToken = null;
        expiresAt = 0;
        if (tokenStorage != null) {
            tokenStorage.reset();
        }
    }

    @Override
    public boolean onError(ApiError error, boolean messageWasHandled) {

        Logger.error("error:" + error);
        // Called when a refresh fails. The list is copied and cleared before notifying, so a
        // listener that calls onErrorHandler again queues for a new refresh instead of joining
        // this loop.
        synchronized (this.pendingCallbacks) {
            final boolean[] handled = {messageWasHandled};
            this.refreshing = false;
            ArrayList<ErrorCallback> pending = new ArrayList<>(this.pendingCallbacks);
            this.pendingCallbacks.clear();

            for (ErrorCallback listener : pending) {
                // Every listener is called. The result stays true once the caller or any listener
                // reported the error as handled.
                handled[0] = listener.onRetry(error, handled[0]) | handled[0];
            }

            return handled[0];
        }


    }

    /**
     * Requests an authorization redirect url for the target client using the current access token.
     */

    @Override
    public void requestSelect(final String url, final String targetClientId, final ResultCallback<String> callback) {
        // Going through onErrorHandler means an expired token is refreshed before authorize is
        // called.
        onErrorHandler(new ErrorCallback() {
            @Override
            public void onFailure2() {
                if (accessToken != null) {
                    authRepository.authorize(accessToken, url, targetClientId, callback);
                } else {
                    if (callback != null)
                        callback.onError(new ApiError("Invalid access token", ApiErrorCode.InvalidAccessToken), false);
                }
            }

            @Override
            public boolean onRetry(ApiError error, boolean previousVal) {
                if (callback != null) return callback.onError(error, previousVal);
                return false;
            }
        });
    }

    @Override
    public String currentHome() {
        return accessToken;
    }

    @Override
    public boolean isReady() {
        // The refresh token is loaded from storage the first time it is needed. An empty stored
        // value counts as logged out.
        if (refreshToken == null && tokenStorage != null) {
            Logger.debug("restore from interface");
            refreshToken = tokenStorage.get();
        }

        boolean logged = refreshToken != null && !refreshToken.isEmpty();
        Logger.debug("Is logged:" + logged);
        return logged;
    }

    @Override
    public void requestUpdate(String username, String password, EnumSet<Scope> scopes, final ErrorCallback errorCallback) {
        ResultCallback<TokenResponse> callback = new ResultCallback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse tokenResponse) {
                // The token is stored before the callback runs, so the callback already sees the
                // new token.
                storeToken(tokenResponse);
                if (errorCallback != null) errorCallback.onFailure2();
            }

            @Override
            public boolean onError(ApiError error, boolean messageWasHandled) {
                return (errorCallback != null && errorCallback.onRetry(error, messageWasHandled));
            }
        };
        authRepository.login(username, password, scopes, callback);

    }

    @Override
    public void onSuccessHandler(ErrorCallback listener) {
        synchronized (this.pendingCallbacks) {
            // Setting expiresAt to 0 makes isTokenExpired true, which forces a refresh even while
            // the current token is still valid.
            expiresAt = 0;//force refresh
            onErrorHandler(listener);
        }
    }

    @Override
    public void onErrorHandler(ErrorCallback listener) {
        synchronized (this.pendingCallbacks) {
            // When there is no refresh token, the listener gets InvalidGrant at once and is not
            // queued.
            if (!this.isReady()) {
                listener.onRetry(new ApiError(OAuthErrorCode.InvalidGrant, null), false);
            } else {
                // ensure that we don't have an expired tokenResponse
                if (this.isTokenExpired()) {
                    this.pendingCallbacks.add(listener);

                    // Only the first caller starts a refresh. Later callers just wait in
                    // pendingCallbacks.
                    if (!this.refreshing) {
                        Logger.debug("lets refresh token");
                        this.refreshing = true;
                        this.refreshTimedOut = false;
                        lastRefreshTime = new Date().getTime() / 1000;
                        authRepository.refresh(this, this.refreshToken);
                    } else {
                        long now = new Date().getTime() / 1000;
                        // This only logs, and only once per refresh. The request is not cancelled
                        // and listeners stay queued. For example, a refresh started at 1000 is
                        // reported by the first call after 1060.
                        if (!refreshTimedOut && now > lastRefreshTime + 60) {
                            refreshTimedOut = true;
                            Logger.error("Token could not be refreshed after 60 seconds.");
                        }
                    }
                } else {
                    listener.onFailure2();
                }
            }
        }
    }

    // time (in seconds) at which the last token refresh was requested
    public long lastRefreshTime;

    // indicates if the last token refresh timed out (longer than 60 seconds)
    public boolean refreshTimedOut;

    /**
     * Checks if the current accessToken is perhaps expired or about to expire
     *
     * @return {@code true} if the accessToken is expired
     */
    public boolean isTokenExpired() {
        // check if the accessToken expires in less than a minute
        long now = new Date().getTime() / 1000;
        Logger.debug("Expire At Second : " + expiresAt + " now : " + now);
        // A token that expires within 60 seconds counts as expired. With expiresAt 1000, a check
        // at now 941 gives 940 < 941, so it is expired; at now 940 it is not.
        boolean isExpired = this.accessToken == null || expiresAt - 60 < now;
        Logger.debug(":" + isExpired);
        return isExpired;
    }

    public void storeToken(TokenResponse tokenResponse) {
        Date now = new Date();
        this.accessToken = tokenResponse.accessToken;
        String newRefreshToken = tokenResponse.refreshToken;
        Logger.trace();
        this.refreshToken = newRefreshToken;
        // This reset makes a response without expires_in count as expired at the next check.
        expiresAt = 0;
        if (tokenStorage != null) {
            // Only the refresh token is persisted. The access token lives in memory only.
            tokenStorage.setValue(newRefreshToken);
        }

        if (tokenResponse.expiresIn != null) {
            long now1 = now.getTime() / 1000;
            // For example, expiresIn 3600 with now 5000 gives expiresAt 8600.
            this.expiresAt = tokenResponse.expiresIn + now1;
        }
    }

    /**
     * Updates the callback tokenResponse from the callback result holding the new refreshToken
     *
     * @param response the callback result to use
     */
    @Override
    public void onSuccess(TokenResponse response) {

        Logger.trace();

        // Called when a refresh succeeds. Every waiter is released and can read the new token
        // through currentHome.
        synchronized (this.pendingCallbacks) {
            storeToken(response);
            this.refreshing = false;

            ArrayList<ErrorCallback> pending = new ArrayList<>(this.pendingCallbacks);
            this.pendingCallbacks.clear();
            for (ErrorCallback callback : pending) {
                callback.onFailure2();
            }
        }

    }

}
