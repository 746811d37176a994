/*
 * A field getter that returns the type of the room Holder it is given.
 */
package callbacks;

import app.json.FieldGetter;

import room.Holder;

/** Getter of a room's type (RoomDeviceMapper, kind 3). */
public final class RoomTypeReader implements FieldGetter {
    public final int kind;

    public RoomTypeReader(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        // A target of any other class throws ClassCastException here.
        return ((Holder) target).getType();
    }
}
