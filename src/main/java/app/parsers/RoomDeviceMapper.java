/*
 * Parses a room JSON object into a Holder, registering id, roomType, name, modules and thermRelay
 * from HomeFieldKeys with their accessor pairs. Like DeviceMapper, it keeps a separate
 * Config.Builder in context. onBeginParse creates it together with the Holder.Builder. converter
 * stores values in it by key and reads them back from Holder.values(). onEndParse attaches the
 * built Config through setConfig before building the Holder.
 */
package app.parsers;

import app.home.model2.Config;
import app.json.FieldAccessor;
import app.json.JsonKey;
import app.json.ObjectAdapter;
import app.roomfields.RoomModulesAccessor;
import app.roomfields.RoomNameAccessor;
import room.Holder;
import app.shared.RoomIdAccessor;
import callbacks.RoomTypeAccessor;
import callbacks.RoomTypeReader;
import forecast.json.ForecastDayMaxTempSetterStub;

public final class RoomDeviceMapper extends ObjectAdapter {
    /**
     * Replaced at each onBeginParse, so one instance can hold only one room's config at a time.
     */
    public Config.Builder context;
    public final FieldAccessor converter = new FieldAccessor() {
        @Override
        public final void set(Object target, Object value, JsonKey field) {
            RoomDeviceMapper.this.context.set(field, value);
        }

        @Override
        public final Object get(JsonKey field, Object obj) {
            return ((Holder) obj).values().get(field);
        }
    };

    public RoomDeviceMapper() {
        super(Holder.class);
        register(HomeFieldKeys.id, new ForecastDayMaxTempSetterStub(2), new RoomIdAccessor(3));
        register(HomeFieldKeys.roomType, new RoomTypeAccessor(3), new RoomTypeReader(3));
        register(HomeFieldKeys.name, new com.google.firebase.components.g_2(3), new RoomNameAccessor(2));
        register(HomeFieldKeys.modules, new RoomModulesAccessor(2), new ChannelSelectionBridge(1));
        register(HomeFieldKeys.thermRelay, new NameAccessor(0), new FeedbackStub(1));
    }

    @Override
    public final Object onBeginParse() {
        this.context = Config.newBuilder();
        return new Holder.Builder();
    }

    @Override
    public final Object onEndParse(Object builder) {
        return ((Holder.Builder) builder).setConfig(this.context.build()).build();
    }
}
