package app.ui4;

import java.util.EnumSet;

import auth.AuthRequest;

/**
 * Operations on homes; results arrive through the passed callbacks, never as return values.
 */
public interface ActionCallback<T> {

    void load(ResultCallback callback, String homeId);
    
    void select(String id, String oauthTag, String oauthSessCookie, ResultCallback<String> callback);

    void update(String homeId, String nameId, EnumSet scopes, AuthRequest.Callback errorHandler);

    void setCurrent(String homeId);
}
