/*
 * Both calls report their outcome through a callback argument rather than a return value. Profile
 * writes go through a response adapter, and session updates go through a typed result holding
 * UserData.
 */
package app.user;

import app.data.user.SetUserDataRequest;
import app.api.callback.ResultCallback;
import app.keychain2.ResponseCallbackAdapter;
import app.melrelix.ZonesHolder;

/**
 * API for user profile changes and session updates.
 */
public interface UserApi {

    void setUserData(SetUserDataRequest setUserDataRequest, ResponseCallbackAdapter callbackAdapter);

    void updateSession(String publicKey, String signingKey, String sValue, String description, ResultCallback<ZonesHolder<UserData>> callback);
}
