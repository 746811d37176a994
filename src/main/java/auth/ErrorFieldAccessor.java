/*
 * get reads the OAuth error code from a TokenResponse, set stores a string id on a Room, and keyOf
 * returns the home id of a HomeData. The animation-end hook does nothing. TokenParser registers
 * this accessor for the "error" key.
 */
package auth;

import app.animation.AnimationListener;
import app.home.model.HomeData;
import app.json.Accessor;
import app.json.FieldGetter;
import app.observable.KeyExtractor;
import room.Room;

public final class ErrorFieldAccessor implements FieldGetter, Accessor, KeyExtractor, AnimationListener {
    @Override public Object get(Object t) {
        return ((TokenResponse)t).errorCode;
    }


    @Override public void set(Object t, Object v) {
        ((Room)t).id = (String)v;
    }

    @Override public String keyOf(Object subject) {
        return ((HomeData)subject).getHomeId();
    }

    @Override
    public void onAnimationEnd() {}
}
