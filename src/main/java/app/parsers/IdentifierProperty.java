/*
 * Holds a getter and a setter, with kind choosing both. get reads an EncryptedKeychainKey's nonce
 * for kind 0 and a Label's key otherwise. set writes a user id into User.Builder for kind 1 and
 * otherwise stores a Long in ApiResponse.sequence. VersionedBlobParser uses kind 0 as a getter;
 * MeasureResponseParser uses kind 1 as a setter.
 */
package app.parsers;

import app.graph.units.EncryptedKeychainKey;
import app.graph.units.User;
import app.json.FieldGetter;
import app.json.Accessor;
import app.labels.Label;
import device.ApiResponse;

public final class IdentifierProperty implements FieldGetter, Accessor {
    public final int kind;

    public IdentifierProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        switch (this.kind) {
            case 0:
                return ((EncryptedKeychainKey) o).getNonce();
            default:
                return ((Label) o).getKey();
        }
    }

    @Override
    public final void set(Object o, Object obj) {
        switch (this.kind) {
            case 1:
                ((User.Builder) o).setId((String) obj);
                return;
            default:
                ((ApiResponse) o).sequence = (Long) obj;
                return;
        }
    }
}
