package forecast.json;

import app.json.Accessor;

import room.Holder;

/** Setter of a room's id ("id" of RoomDeviceMapper, kind 2); app.shared.RoomIdAccessor reads it back. */
public final class ForecastDayMaxTempSetterStub implements Accessor {
    public final int kind;

    public ForecastDayMaxTempSetterStub(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        ((Holder.Builder) target).setId((String) value);
    }
}
