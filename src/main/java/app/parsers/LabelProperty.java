/*
 * Holds a getter and a setter. get returns an EncryptedKeychain's value for kind 0, a User's
 * pressure unit for kind 1, or a NameHolder's name for other kinds. set ignores kind and writes a
 * String into ApiResponse.status.
 */
package app.parsers;

import app.graph.units.EncryptedKeychain;
import app.graph.units.User;
import app.json.FieldGetter;
import app.json.Accessor;
import app.labels.NameHolder;
import device.ApiResponse;

public final class LabelProperty implements FieldGetter, Accessor {
    public final int kind;

    public LabelProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        switch (this.kind) {
            case 0:
                return ((EncryptedKeychain) o).getValue();
            case 1:
                return ((User) o).getUnitPressure();
            default:
                return ((NameHolder) o).getName();
        }
    }

    @Override
    public final void set(Object o, Object obj) {
        ((ApiResponse) o).status = (String) obj;
    }
}
