/*
 * Answers each login and refresh call with success one second later and ignores any credentials.
 * The token getters return empty strings and isLogged always answers true.
 */
package com.dordatix.base.kit.simulation;

import android.os.Handler;

import com.dordatix.auth.AuthListener;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.auth.oauth.AuthScope;

import java.util.EnumSet;

public class AuthManagerSimulationImpl implements AuthManager {

    /**
     * Built with no Looper, so it posts to the Looper of the thread that creates this object; that
     * thread must have a Looper.
     */
    private Handler handler = new Handler();

    @Override
    public void login(String username, String password, EnumSet<AuthScope> authScopes, final Listener listener) {
        // Success arrives 1000 ms later. With a null listener the posted callback does nothing.
        handler.postDelayed(() -> notifyLoginSuccess(listener), 1000);
    }

    private static void notifyLoginSuccess(Listener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void refreshTokenIfNeeded(final Listener listener) {
        handler.postDelayed(() -> notifyTokenRefreshedIfNeeded(listener), 1000);
    }

    private static void notifyTokenRefreshedIfNeeded(Listener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void refreshToken(final Listener listener) {
        handler.postDelayed(() -> notifyTokenRefreshed(listener), 1000);
    }

    private static void notifyTokenRefreshed(Listener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void logToUrl(final String userId, String password, final AuthListener<String> listener) {
        // The user id itself is handed back as the success value.
        handler.postDelayed(() -> notifyUrlLogged(listener, userId), 1000);
    }

    @SuppressWarnings("unchecked")
    private static void notifyUrlLogged(AuthListener authListener, String userId) {
        if (authListener != null) {
            authListener.onSuccess(userId);
        }
    }

    @Override
    public void logout() {
        // A null token removes every pending callback, so notifications still waiting out their
        // delay never reach their listeners.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getAccessToken() {
        return "";
    }

    public void setRefreshToken(String refreshToken) {
        // no implementation in base
    }

    public String getRefreshToken() {
        return "";
    }

    @Override
    public boolean isLogged() {
        return true;
    }

}
