/*
 * Holds a setter and a getter whose kind chooses the target. set writes a String blob into
 * EncryptedKeychainKey.Builder for kind 0, a FeelsLikeAlgo into User.Builder for kind 1, and an
 * alias into NameHolder.Builder for any other kind. get ignores kind and returns
 * ApiResponse.sequence.
 */
package app.parsers;

import app.graph.units.EncryptedKeychainKey;
import app.graph.units.FeelsLikeAlgo;
import app.graph.units.User;
import app.json.Accessor;
import app.json.FieldGetter;
import app.labels.NameHolder;
import device.ApiResponse;

public final class BlobProperty implements Accessor, FieldGetter {
    public final int kind;

    public BlobProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        return ((ApiResponse) o).sequence;
    }

    @Override
    public final void set(Object o, Object obj) {
        // The kind must match the builder type the caller passes, otherwise the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((EncryptedKeychainKey.Builder) o).setBlob((String) obj);
                return;
            case 1:
                ((User.Builder) o).setFeelsLikeAlgorithm((FeelsLikeAlgo) obj);
                return;
            default:
                ((NameHolder.Builder) o).setAlias((String) obj);
                return;
        }
    }
}
