/*
 * Holds a getter and a setter. get returns a User's identity keys for kind 1 and the public
 * ApiResponse.nonce field otherwise. set writes a nonce into EncryptedKeychainKey.Builder for kind
 * 0 and a key into Label.Builder for any other kind. VersionedBlobParser uses kind 0 for "nonce".
 */
package app.parsers;

import app.graph.units.EncryptedKeychainKey;
import app.graph.units.User;
import app.json.FieldGetter;
import app.json.Accessor;
import app.labels.Label;
import device.ApiResponse;

public final class NonceProperty implements Accessor, FieldGetter {
    public final int kind;

    public NonceProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        switch (this.kind) {
            case 1:
                return ((User) o).getIdentityKeys();
            default:
                return ((ApiResponse) o).nonce;
        }
    }

    @Override
    public final void set(Object o, Object obj) {
        switch (this.kind) {
            case 0:
                ((EncryptedKeychainKey.Builder) o).setNonce((String) obj);
                return;
            default:
                ((Label.Builder) o).setKey((String) obj);
                return;
        }
    }
}
