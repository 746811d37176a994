package callbacks;

import app.json.Accessor;
import app.room.RoomType;

import room.Holder;

/** Setter of a room's type ("type" read as a RoomType by RoomDeviceMapper, kind 3). */
public final class RoomTypeAccessor implements Accessor {
    public final int kind;

    public RoomTypeAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        ((Holder.Builder) target).type = (RoomType) value;
    }
}
