/*
 * Holds a getter and a setter. get returns an EncryptedKeychainKey's version for kind 0,
 * ApiResponse.scopes for kind 2, or a Label's text for other kinds. set ignores kind and stores an
 * ImmutableList as a User's identity keys.
 */
package app.parsers;

import app.graph.units.EncryptedKeychainKey;
import app.graph.units.User;
import app.json.FieldGetter;
import app.json.Accessor;
import app.labels.Label;
import device.ApiResponse;

import com.google.common.collect.ImmutableList;

public final class PayloadProperty implements FieldGetter, Accessor {
    public final int kind;

    public PayloadProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        switch (this.kind) {
            case 0:
                return ((EncryptedKeychainKey) o).getVersion();
            case 2:
                return ((ApiResponse) o).scopes;
            default:
                return ((Label) o).getText();
        }
    }

    @Override
    public final void set(Object o, Object obj) {
        ((User.Builder) o).setIdentityKeys((ImmutableList) obj);
    }
}
