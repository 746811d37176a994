/*
 * Token operations: refresh and login report a T to a ResultCallback, authorize reports a String,
 * and revokeToken takes no callback.
 */
package app.ui4;

import java.util.EnumSet;

import auth.Scope;

public interface ActionCallback<T> {

    void refresh(ResultCallback<T> callback, String refreshToken);
    
    void authorize(String accessToken, String redirectUrl, String clientId, ResultCallback<String> callback);

    void login(String username, String password, EnumSet<Scope> scopes, ResultCallback<T> callback);

    void revokeToken(String refreshToken);
}
