/*
 * Reads the refresh token from a TokenResponse in get, and in set stores a string as the mail on a
 * UserResponse builder.
 */
package auth;

import app.json.Accessor;
import app.json.FieldGetter;
import user.UserResponse;

public final class RefreshTokenFieldAccessor implements FieldGetter,Accessor {
    @Override public Object get(Object t) {
        return ((TokenResponse)t).refreshToken;
    }


    @Override public void set(Object t, Object v) {
        ((UserResponse.UserResponseBuilder)t).setMail((String)v);
    }
}
