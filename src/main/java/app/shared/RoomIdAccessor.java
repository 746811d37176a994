/*
 * Returns a room Holder's id by casting the target in get, so a non-Holder target throws
 * ClassCastException; kind is only stored.
 */
package app.shared;

import app.json.FieldGetter;

import room.Holder;

/** Getter of a room's id (RoomDeviceMapper, kind 3). */
public final class RoomIdAccessor implements FieldGetter {
    public final int kind;

    public RoomIdAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        return ((Holder) target).getId();
    }
}
