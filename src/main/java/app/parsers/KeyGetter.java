/*
 * A getter alone: returns an EncryptedKeychain's algorithm for kind 0 and a User's speed unit for
 * any other kind.
 */
package app.parsers;

import app.graph.units.EncryptedKeychain;
import app.graph.units.User;
import app.json.FieldGetter;

public final class KeyGetter implements FieldGetter {
    public final int kind;

    public KeyGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        switch (this.kind) {
            case 0:
                return ((EncryptedKeychain) o).getAlgorithm();
            default:
                return ((User) o).getSpeedUnit();
        }
    }
}
