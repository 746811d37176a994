/*
 * get returns the mail of a UserResponse. set branches on the type: type 0 stores a Long into
 * TokenResponse.expiresIn, which is how TokenParser uses it for "expires_in". Any other type sets
 * a ColorId on a FavoriteColor builder.
 */
package auth;

import app.json.Accessor;
import app.json.FieldGetter;
import color.ColorId;
import color.FavoriteColor;
import user.UserResponse;

public final class ExpiresInFieldAccessor implements Accessor, FieldGetter {
    // selects the target type of set()
    public final int type;

    public ExpiresInFieldAccessor(int type) {
        this.type = type;
    }

    @Override
    public Object get(Object t) {
        return ((UserResponse) t).getMail();
    }


    @Override
    public void set(Object t, Object v) {
        switch (type) {
            // v must be a Long or null. A null leaves expiresIn null, and TokenManager.storeToken
            // then keeps expiresAt at 0.
            case 0:
                ((TokenResponse) t).expiresIn = (Long) v;
                return;
            default: {
                FavoriteColor.Builder builder = (FavoriteColor.Builder) t;
                ColorId colorId = (ColorId) v;
                // A null color is replaced with Undefined, so the builder never receives null.
                if (colorId == null) {
                    colorId = ColorId.Undefined;
                }
                builder.setColorId(colorId);
                return;
            }
        }
    }
}
