/*
 * get returns the user id of a UserResponse. set branches on the type: type 0 writes a refresh
 * token into a TokenResponse, which is how TokenParser registers it for "refresh_token". Any other
 * type sets the signature on an IdentityKeys builder.
 */
package auth;

import app.json.Accessor;
import app.json.FieldGetter;
import app.graph.units.IdentityKeys;
import user.UserResponse;

public final class StringFieldAccessor implements Accessor,FieldGetter{
    // selects the target type of set()
    public final int type;

    public StringFieldAccessor(int type) {this.type=type;}

    @Override public Object get(Object t) {return ((UserResponse)t).getUserId();}
    @Override public void set(Object t,Object v) {
        switch (type) {
            case 0:
                ((TokenResponse)t).refreshToken=(String)v;
                return;
            default:
                ((IdentityKeys.Builder)t).setSignature((String)v);
                return;
        }
    }
}
