package app.parsers;

import app.json.FieldGetter;

/**
 * Getter of RoomDeviceMapper's "therm_relay" (kind 1). The room model keeps no therm relay of its
 * own (NameAccessor(0) writes the parsed value over the room's name), so there is nothing to write
 * back: the key is left out when a room is serialized.
 */
public final class FeedbackStub implements FieldGetter {
    public final int kind;

    public FeedbackStub(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        return null;
    }
}
