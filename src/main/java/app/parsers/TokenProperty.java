/*
 * Holds a setter and a getter. set writes a String value into EncryptedKeychain.Builder for kind
 * 0, a UnitSystem into User.Builder for kind 1, or a name into NameHolder.Builder for other kinds.
 * get ignores kind and returns ApiResponse.status. MeasureResponseParser pairs kind 1 with
 * TimestampProperty(1) for the unit system.
 */
package app.parsers;

import app.graph.units.EncryptedKeychain;
import app.graph.units.UnitSystem;
import app.graph.units.User;
import app.json.Accessor;
import app.json.FieldGetter;
import app.labels.NameHolder;
import device.ApiResponse;

public final class TokenProperty implements Accessor, FieldGetter {
    public final int kind;

    public TokenProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        return ((ApiResponse) o).status;
    }

    @Override
    public final void set(Object o, Object obj) {
        switch (this.kind) {
            case 0:
                ((EncryptedKeychain.Builder) o).setValue((String) obj);
                return;
            case 1:
                ((User.Builder) o).setUnitSystem((UnitSystem) obj);
                return;
            default:
                ((NameHolder.Builder) o).setName((String) obj);
                return;
        }
    }
}
