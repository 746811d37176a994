/*
 * Supplies the OAuth2 endpoint URLs, client credentials and refresh-token storage that the
 * authentication layer reads through AuthConfiguration. The endpoint URLs are built from a base
 * URL captured once at construction. The client id, secret, platform key and prefix are read from
 * the App on every call. getRefreshTokenInterface uses a fixed debug token when the App reports a
 * debug client, and otherwise keeps the token through the StorageManager.
 */
package com.dordatix.base.kit.core;

import android.content.Context;
import android.widget.Toast;

import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.auth.token.impl.DebugRefreshTokenImpl;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.base.kit.App;
import com.dordatix.storage.StorageManager;

/**
 * Configuration for all stuff needed for authentication, to connect to backend
 */
class DordatixAuthConfiguration implements AuthConfiguration {

    private final String baseUrl;

    private final StorageManager storageManager;

    private final App app;
    private final Context context;

    public DordatixAuthConfiguration(Context context, StorageManager storageManager, App app) {
        this.context = context;
        this.storageManager = storageManager;
        this.app = app;
        // Read only once here, so a base URL the App changes later does not reach the endpoint
        // getters, while the credential getters below ask the App on each call.
        baseUrl = this.app.baseUrl();
    }

    @Override
    public final String getTokenUrl() {
        // The path is appended verbatim: a base of "X" gives "X/oauth2/token", and a base that
        // already ends in a slash gives a doubled slash.
        return baseUrl + "/oauth2/token";
    }

    @Override
    public final String getAuthorizeUrl() {
        return baseUrl + "/oauth2/authorize";
    }

    @Override
    public final String getRevokeUrl() {
        return baseUrl + "/oauth2/revoke";
    }

    @Override
    public final String getClientId() {
        return app.dordatixClientId();
    }

    @Override
    public final String getClientSecret() {
        return app.dordatixClientSecret();
    }

    @Override
    public final String getPlatformKey() {
        return app.dordatixPlatformKey();
    }

    @Override
    public final String getAuthenticationPrefix() {
        return app.dordatixAuthenticationPrefix();
    }

    @Override
    public final RefreshTokenInterface getRefreshTokenInterface() {
        RefreshTokenInterface debugClientImpl;
        // Toast needs a thread with a Looper, so this branch must run on such a thread, normally
        // the main one.
        if (app.debugClient()) {
            final String token = app.debugClientToken();
            if (token == null || token.isEmpty()) {
                Toast.makeText(context, "debug Client configuration : KEY IS NOT SET, skip action ...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "debug Client configuration ACTIVATED key:" + token, Toast.LENGTH_LONG).show();
            }
            // Reached after either toast, so the debug implementation gets the token exactly as
            // read, null or empty included.
            debugClientImpl = new DebugRefreshTokenImpl(token);
        } else {
            // Outside debug mode the refresh token is kept through the StorageManager passed to
            // the constructor.
            debugClientImpl = new PreferencesRefreshTokenImpl(storageManager);
        }
        return debugClientImpl;
    }
}
