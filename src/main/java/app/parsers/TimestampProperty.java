/*
 * Holds a getter and a setter. get returns an EncryptedKeychain's timestamp for kind 0, a User's
 * unit system for kind 1, or a NameHolder's alias for other kinds. set ignores kind and stores a
 * Long in ApiResponse.timeServer.
 */
package app.parsers;

import app.graph.units.EncryptedKeychain;
import app.graph.units.User;
import app.json.FieldGetter;
import app.json.Accessor;
import app.labels.NameHolder;
import device.ApiResponse;

public final class TimestampProperty implements FieldGetter, Accessor {
    public final int kind;

    public TimestampProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        switch (this.kind) {
            case 0:
                return ((EncryptedKeychain) o).getTimestamp();
            case 1:
                return ((User) o).getUnitSystem();
            default:
                return ((NameHolder) o).getAlias();
        }
    }

    @Override
    public final void set(Object o, Object obj) {
        ((ApiResponse) o).timeServer = (Long) obj;
    }
}
