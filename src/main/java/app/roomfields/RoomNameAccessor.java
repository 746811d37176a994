/*
 * get casts its target to Holder, so any other object throws ClassCastException; kind is stored
 * but never read here.
 */
package app.roomfields;

import app.json.FieldGetter;

import room.Holder;

/** Getter of a room's name (RoomDeviceMapper, kind 2). */
public final class RoomNameAccessor implements FieldGetter {
    public final int kind;

    public RoomNameAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        return ((Holder) target).getName();
    }
}
