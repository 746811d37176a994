package app.ui4;

import app.storage.StringStore;

/**
 * The app's client credentials and OAuth end points, plus the management key and user prefix sent
 * with account requests.
 */
public interface AuthConfig {

    String getClientId();

    String getClientSecret();

    String getTokenUrl();

    String getAuthorizeUrl();

    String getRevokeUrl();

    String getUserPrefix();

    String getMgtKey();

    StringStore authRepository();
}
