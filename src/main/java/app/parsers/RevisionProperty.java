package app.parsers;

import app.graph.units.EncryptedKeychain;
import app.graph.units.SpeedUnit;
import app.graph.units.User;
import app.json.Accessor;
import app.json.FieldGetter;
import device.ApiResponse;

/**
 * get always reads ApiResponse timeServer. set: kind 0 stores EncryptedKeychain algorithm, other
 * kinds User speed unit.
 */
public final class RevisionProperty implements Accessor, FieldGetter {
    public final int kind;

    public RevisionProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        return ((ApiResponse) o).timeServer;
    }

    @Override
    public final void set(Object o, Object obj) {
        switch (this.kind) {
            case 0:
                ((EncryptedKeychain.Builder) o).setAlgorithm((String) obj);
                return;
            default:
                ((User.Builder) o).setSpeedUnit((SpeedUnit) obj);
                return;
        }
    }
}
