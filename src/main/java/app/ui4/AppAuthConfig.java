package app.ui4;

import app.dashboard.RouteHandler;
import app.storage.StringStore;

/**
 * The app's own AuthConfig: the OAuth end points under the web services' base URL (read on each
 * call, so a changed base URL is seen at once), the client credentials the app ships with (the
 * same placeholders as the legacy WeatherApp), no user prefix, and the given refresh token store.
 */
public final class AppAuthConfig implements AuthConfig {
    public final RouteHandler<?> routeHandler;
    public final StringStore tokenStore;

    public AppAuthConfig(RouteHandler<?> routeHandler, StringStore tokenStore) {
        this.routeHandler = routeHandler;
        this.tokenStore = tokenStore;
    }

    @Override
    public String getClientId() {
        return "YOUR_CLIENT_ID";
    }

    @Override
    public String getClientSecret() {
        return "YOUR_CLIENT_SECRET";
    }

    @Override
    public String getTokenUrl() {
        return routeHandler.baseUrl() + "/oauth2/token";
    }

    @Override
    public String getAuthorizeUrl() {
        return routeHandler.baseUrl() + "/oauth2/authorize";
    }

    @Override
    public String getRevokeUrl() {
        return routeHandler.baseUrl() + "/oauth2/revoke";
    }

    @Override
    public String getUserPrefix() {
        return null;
    }

    @Override
    public String getMgtKey() {
        return "YOUR_PLATFORM_KEY";
    }

    @Override
    public StringStore authRepository() {
        return tokenStore;
    }
}
