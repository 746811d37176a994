package app.roomfields;

import app.json.Accessor;

import com.google.common.collect.ImmutableList;

import room.Holder;

/** Setter of the ids of the modules placed in a room ("modules" of RoomDeviceMapper, kind 2). */
public final class RoomModulesAccessor implements Accessor {
    public final int kind;

    public RoomModulesAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void set(Object target, Object value) {
        ((Holder.Builder) target).deviceIds = (ImmutableList<String>) value;
    }
}
