package app.parsers;

import app.json.FieldGetter;

import room.Holder;

/** Getter of the ids of the modules placed in a room (RoomDeviceMapper's "modules", kind 1). */
public final class ChannelSelectionBridge implements FieldGetter {
    public final int kind;

    public ChannelSelectionBridge(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        return ((Holder) target).getDeviceIds();
    }
}
