/*
 * Holds a setter and a getter keyed by kind. set stores an Integer version in
 * EncryptedKeychainKey.Builder for kind 0, an ImmutableList in ApiResponse.scopes for kind 2, and
 * text in Label.Builder for any other kind. get ignores kind and returns a Holder's value.
 */
package app.parsers;

import app.graph.units.EncryptedKeychainKey;
import app.holders.Holder;
import app.json.Accessor;
import app.json.FieldGetter;
import app.labels.Label;
import device.ApiResponse;

import com.google.common.collect.ImmutableList;

public final class ConfigFieldProperty implements Accessor, FieldGetter {
    public final int kind;

    public ConfigFieldProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        return ((Holder) o).getValue();
    }

    @Override
    public final void set(Object o, Object obj) {
        switch (this.kind) {
            case 0:
                ((EncryptedKeychainKey.Builder) o).setVersion((Integer) obj);
                return;
            case 2:
                ((ApiResponse) o).scopes = (ImmutableList) obj;
                return;
            default:
                ((Label.Builder) o).setText((String) obj);
                return;
        }
    }
}
