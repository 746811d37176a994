/*
 * Maps two keys, "_id" and "mail", onto a user response. Each key is registered with a list
 * adapter and two field accessors. Each parse starts from a new builder from onBeginParse, and
 * onEndParse turns that builder into the response.
 */
package app.contacts;

import app.json.ListAdapter;
import app.json.ObjectAdapter;

import auth.AccessTokenFieldAccessor;
import auth.ExpiresInFieldAccessor;
import auth.RefreshTokenFieldAccessor;
import auth.StringFieldAccessor;

import user.GetUserResponse;
import user.UserResponse;

public final class ContactParser extends ObjectAdapter {

    /**
     * Keys are registered in the constructor, so every parse sees the same field table.
     */
    public ContactParser() {
        super(UserResponse.class);
        register("_id", ListAdapter.INSTANCE, new AccessTokenFieldAccessor(), new StringFieldAccessor(2));
        register("mail", ListAdapter.INSTANCE, new RefreshTokenFieldAccessor(), new ExpiresInFieldAccessor(2));
    }

    @Override public final Object onBeginParse() {
        return new GetUserResponse.Builder();
    }

    @Override public final Object onEndParse(Object o) {
        return ((UserResponse.UserResponseBuilder) o).build();
    }
}
