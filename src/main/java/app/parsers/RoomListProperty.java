package app.parsers;

import app.graph.units.EncryptedKeychainKey;
import app.graph.units.User;
import app.home.model2.ReadOnlyDevices;
import app.json.Accessor;
import app.json.FieldGetter;

import com.dordatix.measures.home.response.HomeMeasure;
import com.google.common.collect.ImmutableList;

/**
 * get always reads ReadOnlyDevices rooms. set: kind 1 stores the User key, other kinds set
 * HomeMeasure rooms.
 */
public final class RoomListProperty implements FieldGetter, Accessor {
    public final int kind;

    public RoomListProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        return ((ReadOnlyDevices) o).getRooms();
    }

    @Override
    public final void set(Object o, Object obj) {
        switch (this.kind) {
            case 1:
                ((User.Builder) o).setKey((EncryptedKeychainKey) obj);
                return;
            default:
                ((HomeMeasure.Builder) o).rooms((ImmutableList) obj);
                return;
        }
    }
}
