/*
 * Parses a home JSON object into HomeData. Fixed keys are registered with setter/getter pairs. The
 * mode and end-time keys instead share one FieldAccessor, which files each value under its JsonKey
 * in a Config.ConfigBuilder held by the parser. onBeginParse creates that config builder and a
 * HomeDraft builder; onEndParse attaches the built Config and builds the home. The "rooms" and
 * "modules" keys are registered only through registerRoomParser and registerModuleParser.
 */
package app.parsers;

import app.tortarix.ActionErrorsAccessor;
import app.tortarix.BridgeIdAccessor;
import app.tortarix.CorrelationIdAccessor;
import app.tortarix.HomeAccessor;
import app.tortarix.HomeMeasuresAccessor;
import app.tortarix.IdAccessor;
import app.tortarix.MeasuresAccessor;
import app.tortarix.ModuleSequenceAccessor;
import app.tortarix.PayloadTypeAccessor;
import app.tortarix.SequenceIdAccessor;
import app.tortarix.TimeStampAccessor;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model2.Config;
import app.json.Accessor;
import app.json.FieldAccessor;
import app.json.FieldGetter;
import app.json.ImmutableListAdapter;
import app.json.JsonKey;
import app.json.ObjectAdapter;
import com.google.common.collect.ImmutableList;

public final class MeasureParser extends ObjectAdapter {
    /**
     * onBeginParse replaces this collector on every parse. It lives on the parser, not on the
     * draft, so one instance must not parse two homes at once or their config values would mix.
     */
    public Config.ConfigBuilder builder;
    /**
     * set ignores its builder argument and writes into the parser's current config under the key.
     * get reads the same key back from a parsed home's Config, so both directions use the same
     * key.
     */
    public final FieldAccessor valueWriter = new FieldAccessor() {
        @Override
        public final void set(Object builder, Object value, JsonKey key) {
            MeasureParser.this.builder.set(key, value);
        }

        @Override
        public final Object get(JsonKey key, Object object) {
            return ((HomeData) object).getConfig().get(key);
        }
    };

    /**
     * Sends a key to the shared config writer instead of a dedicated setter.
     */
    public final void registerKey(JsonKey key) {
        register(key, this.valueWriter);
    }

    public MeasureParser() {
        super(HomeData.class);
        register(HomeFieldKeys.id, new ModuleIdProperty(0), new ActionErrorsAccessor(1));
        register(HomeFieldKeys.name, new BridgeIdAccessor(1), new MeasuresAccessor(1));
        register(HomeFieldKeys.country, new HomeMeasuresAccessor(1), new HomeAccessor(1));
        register(HomeFieldKeys.currencyCode, new CorrelationIdAccessor(1), new ModuleSequenceAccessor(1));
        register(HomeFieldKeys.altitude, new PayloadTypeAccessor(1), new SequenceIdAccessor(1));
        register(HomeFieldKeys.coordinates, new ModuleBridgeProperty(0), new ModuleBridgeGetter(0));
        register(HomeFieldKeys.capabilities, new com.google.firebase.messaging.f_2(1), new TimeStampAccessor(1));
        register(HomeFieldKeys.attachments, new com.google.firebase.messaging.g_2(2), new IdAccessor(1));
        // These keys have no field of their own; their values reach the home only through the
        // Config attached in onEndParse.
        registerKey(HomeFieldKeys.temperatureControlMode);
        registerKey(HomeFieldKeys.thermMode);
        registerKey(HomeFieldKeys.autoTempMode);
        registerKey(HomeFieldKeys.coolingMode);
        registerKey(HomeFieldKeys.thermModeEndtime);
        registerKey(HomeFieldKeys.coolingModeEndtime);
        registerKey(HomeFieldKeys.autoModeEndtime);
        registerKey(HomeFieldKeys.localJsonDataLoaded);
        // TimeZoneAdapter converts between the zone id string and a java.util.TimeZone.
        register(HomeFieldKeys.timezone, new TimeZoneAdapter());
    }

    /**
     * Links the room and module parsers (AppComponent does it when it builds the parser singletons):
     * "rooms" and "modules" of a home become its rooms and modules.
     */
    public final void registerRoomParser(RoomDeviceMapper roomParser) {
        // roomParser parses each array element through ImmutableListAdapter. The lambda stores the
        // list on the draft, and the getter reads the home's rooms back.
        register("rooms", new ImmutableListAdapter(roomParser),
                (Accessor) (builder, rooms) -> ((HomeDraft.HomeDraftBuilder) builder).setRooms((ImmutableList) rooms),
                (FieldGetter) home -> ((HomeData) home).getRooms());
    }

    public final void registerModuleParser(DeviceMapper moduleParser) {
        register("modules", new ImmutableListAdapter(moduleParser),
                (Accessor) (builder, modules) -> ((HomeDraft.HomeDraftBuilder) builder).setModules((ImmutableList) modules),
                (FieldGetter) home -> ((HomeData) home).getModules());
    }

    @Override
    public final Object onBeginParse() {
        // This must run before any key is set, so valueWriter writes into this home's config and
        // not the previous one.
        this.builder = Config.builder();
        JsonKey<Boolean> flagKey = HomeData.FLAG_KEY;
        return new HomeDraft.HomeDraftBuilder();
    }

    @Override
    public final Object onEndParse(Object o) {
        // The config is attached only after all keys are read, so it includes every shared-key
        // value seen for this home.
        return ((HomeData.Builder) o).setConfig(this.builder.build()).build();
    }
}
