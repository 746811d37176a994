package auth;

import app.json.Accessor;
import room.Room;

/**
 * Stores the parsed room id of a createroom answer on the Room under construction (ResultParser's
 * setter for HomeFieldKeys.roomId).
 */
public final class FieldParser implements Accessor {

    @Override
    public final void set(Object room, Object value) {
        ((Room) room).id = (String) value;
    }
}
