/*
 * Reads the access token from a TokenResponse in get, and in set stores a string as the user id on
 * a UserResponse builder.
 */
package auth;

import app.json.Accessor;
import app.json.FieldGetter;
import user.UserResponse;

public final class AccessTokenFieldAccessor implements FieldGetter, Accessor {
    @Override public Object get(Object t) {
        return ((TokenResponse)t).accessToken;
    }


    @Override public void set(Object t, Object v) {
        ((UserResponse.UserResponseBuilder)t).setUserId((String)v);
    }
}
