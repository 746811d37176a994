/*
 * Declares the shared MapperKey constants that the object mappers bind to builder setters. Each
 * key pairs a wire name with the mapper that converts its value. Enum keys take the enum's values
 * and its unknown constant. List keys wrap an element mapper in ArrayMapper. The same constant can
 * be registered in several mappers; ID and NAME serve home, module, room and user alike.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.mapper.type.BatteryState;
import com.dordatix.base.model.capability.Capability;
import com.dordatix.base.model.home.ThermMode;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.model.user.FeelsLikeAlgorithm;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.DoubleMapper;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.IntegerMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.StringMapper;
import com.google.common.collect.ImmutableList;

public final class MapperKeys {

    private MapperKeys() {
    }

    /**
     * IDENTIFY through SCENARIOS_UPDATE_TAG, the entries of MODULE_MAPPER_KEYS, end up in a
     * module's Data map, not on a Module field.
     */
    public static final MapperKey<Boolean> IDENTIFY = new MapperKey<>("identify", BooleanMapper.getInstance());
    public static final MapperKey<Long> IDENTIFY_START = new MapperKey<>("identify_start", LongMapper.getInstance());
    public static final MapperKey<String> ID = new MapperKey<>("id", StringMapper.getInstance());
    public static final MapperKey<String> NAME = new MapperKey<>("name", StringMapper.getInstance());
    public static final MapperKey<String> ROOM_ID = new MapperKey<>("room_id", StringMapper.getInstance());
    public static final MapperKey<String> HOME_ID = new MapperKey<>("home_id", StringMapper.getInstance());
    public static final MapperKey<String> BRIDGE = new MapperKey<>("bridge", StringMapper.getInstance());
    public static final MapperKey<Long> SETUP_DATE = new MapperKey<>("setup_date", LongMapper.getInstance());
    public static final MapperKey<String> MESSAGE = new MapperKey<>("message", StringMapper.getInstance());
    public static final MapperKey<String> LOCALE = new MapperKey<>("locale", StringMapper.getInstance());
    public static final MapperKey<String> EMAIL = new MapperKey<>("email", StringMapper.getInstance());
    public static final MapperKey<String> LANGUAGE = new MapperKey<>("language", StringMapper.getInstance());
    public static final MapperKey<String> COMMAND = new MapperKey<>("command", StringMapper.getInstance());
    /**
     * An ArrayMapper over StringMapper reads a list of IDs, typed here as ImmutableList<String>.
     */
    public static final MapperKey<ImmutableList<String>> MODULES_BRIDGED = new MapperKey<>("modules_bridged",
            new ArrayMapper(StringMapper.getInstance()));
    /**
     * The wire name "modules" matches the one HomeMapper registers for its module list, but a room
     * uses this key to read only the module IDs as strings.
     */
    public static final MapperKey<ImmutableList<String>> MODULES_IDS = new MapperKey<>("modules",
            new ArrayMapper(StringMapper.getInstance()));

    /**
     * MODULE_TYPE and ROOM_TYPE share the wire name "type" and differ only in their enum. Each
     * mapper registers just one of them, so the name never clashes within one object.
     */
    public static final MapperKey<ModuleType> MODULE_TYPE = new MapperKey<>("type",
            new EnumMapper<>(ModuleType.values(), ModuleType.Unknown));
    public static final MapperKey<RoomType> ROOM_TYPE = new MapperKey<>("type",
            new EnumMapper<>(RoomType.values(), RoomType.Unknown));
    /**
     * The constant's name and its wire name "feel_like_algorithm" differ; lookups in the data go
     * by the string.
     */
    public static final MapperKey<FeelsLikeAlgorithm> FEELS_LIKE_ALGORITHM = new MapperKey<>("feel_like_algorithm",
            new EnumMapper<>(FeelsLikeAlgorithm.values(), FeelsLikeAlgorithm.Unknown));
    public static final MapperKey<PressureUnit> PRESSURE_UNIT = new MapperKey<>("unit_pressure",
            new EnumMapper<>(PressureUnit.values(), PressureUnit.Unknown));
    public static final MapperKey<Unit> UNIT = new MapperKey<>("unit_system",
            new EnumMapper<>(Unit.values(), Unit.Unknown));
    public static final MapperKey<WindUnit> WIND_UNIT = new MapperKey<>("unit_wind",
            new EnumMapper<>(WindUnit.values(), WindUnit.Unknown));

    public static final MapperKey<ImmutableList<String>> LINKED = new MapperKey<>("linked",
            new ArrayMapper(StringMapper.getInstance()));
    public static final MapperKey<Boolean> PENDING_USER_CONSENT = new MapperKey<>("pending_user_consent",
            BooleanMapper.getInstance());
    public static final MapperKey<Boolean> APP_TELEMETRY = new MapperKey<>("app_telemetry",
            BooleanMapper.getInstance());

    public static final MapperKey<String> GROUP_ID = new MapperKey<>("group_id", StringMapper.getInstance());
    public static final MapperKey<String> SCENARIO = new MapperKey<>("scenario", StringMapper.getInstance());
    public static final MapperKey<ImmutableList<String>> RESET = new MapperKey<>("resets",
            new ArrayMapper(StringMapper.getInstance()));
    public static final MapperKey<Boolean> REACHABLE = new MapperKey<>("reachable", BooleanMapper.getInstance());
    public static final MapperKey<Boolean> REFRESH_STATUS = new MapperKey<>("refresh_status",
            BooleanMapper.getInstance());
    public static final MapperKey<Integer> SEQUENCE_ID = new MapperKey<>("sequence_id", IntegerMapper.getInstance());

    public static final MapperKey<String> COUNTRY = new MapperKey<>("country", StringMapper.getInstance());
    public static final MapperKey<String> CURRENCY = new MapperKey<>("currency_code", StringMapper.getInstance());
    public static final MapperKey<Integer> ALTITUDE = new MapperKey<>("altitude", IntegerMapper.getInstance());
    public static final MapperKey<ImmutableList<Double>> COORDINATES = new MapperKey<>("coordinates",
            new ArrayMapper(DoubleMapper.getInstance()));
    public static final MapperKey<String> TIMEZONE = new MapperKey<>("timezone", StringMapper.getInstance());
    /**
     * The wire name comes from ParserKeys, so that string and this key share one definition.
     */
    public static final MapperKey<BatteryState> BATTERY_STATE =
            new MapperKey<>(ParserKeys.BATTERY_STATE, new EnumMapper<>(BatteryState.values(), BatteryState.unknown));

    /**
     * This builds one CapabilityMapper at class load, and both HomeMapper and ModuleMapper use it
     * through this key. That works because CapabilityMapper keeps no per-parse field.
     */
    public static final MapperKey<ImmutableList<Capability>> CAPABILITIES = new MapperKey<>("capabilities",
            new ArrayMapper(new CapabilityMapper()));
    public static final MapperKey<Boolean> LOCAL_JSON_DATA_LOADED =
            new MapperKey<>("local_json_data_loaded", BooleanMapper.getInstance());
    /**
     * This holds the relay's ID as a string; RoomMapper binds it to thermRelayId.
     */
    public static final MapperKey<String> THERM_RELAY = new MapperKey<>("therm_relay", StringMapper.getInstance());
    public static final MapperKey<Integer> MAX_MODULES_NB =
            new MapperKey<>("max_modules_nb", IntegerMapper.getInstance());
    public static final MapperKey<ThermMode> THERM_MODE = new MapperKey<>("therm_mode",
            new EnumMapper<>(ThermMode.values(), ThermMode.UNKNOWN));
    /**
     * The constant is called an update tag, but it reads the "last_configs_update" value as a
     * Long.
     */
    public static final MapperKey<Long> CONFIGS_UPDATE_TAG =
            new MapperKey<>("last_configs_update", LongMapper.getInstance());
    /**
     * Keep every constant named in MODULE_MAPPER_KEYS above that list. Static fields are set in
     * text order, so a later one would still be null, and Guava's ImmutableList.of rejects null
     * elements, which would fail class initialisation.
     */
    public static final MapperKey<Long> SCENARIOS_UPDATE_TAG =
            new MapperKey<>("last_scenarios_update", LongMapper.getInstance());

    // keys stored in each module's extra data
    public static final ImmutableList<MapperKey> MODULE_MAPPER_KEYS = ImmutableList.of(
            IDENTIFY,
            IDENTIFY_START,
            GROUP_ID,
            SCENARIO,
            RESET,
            REACHABLE,
            REFRESH_STATUS,
            SEQUENCE_ID,
            CONFIGS_UPDATE_TAG,
            SCENARIOS_UPDATE_TAG
    );
}
