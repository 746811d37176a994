/*
 * Declares every typed key the weather kit reads, each pairing a JSON field name with the mapper
 * that converts its value. It then groups those keys into lists per entity: home, room, module and
 * user. The per-entity constants are aliases of the shared lists, not copies, so changing a shared
 * list changes every entity that points to it.
 */
package com.dordatix.android.kit.weather.mapper;

import com.dordatix.android.kit.weather.models.Role;
import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.FloatMapper;
import com.dordatix.mapper.IntegerMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.StringMapper;
import com.google.common.collect.ImmutableList;

public final class MapperKeys {
    /**
     * The constructor's first argument is the field name looked up in the data; the second
     * argument decides the Java type the value is parsed into.
     */
    public static final MapperKey<Integer> userCount = new MapperKey<>("nb_users", IntegerMapper.getInstance());
    public static final MapperKey<Integer> firmware = new MapperKey<>("firmware", IntegerMapper.getInstance());
    public static final MapperKey<Boolean> configure = new MapperKey<>("configure", BooleanMapper.getInstance());
    public static final MapperKey<Long> lastSetup = new MapperKey<>("last_setup", LongMapper.getInstance());
    public static final MapperKey<Long> lastSeen = new MapperKey<>("last_seen", LongMapper.getInstance());
    public static final MapperKey<Float> installProgress = new MapperKey<>("install_progress", FloatMapper.getInstance());
    public static final MapperKey<Boolean> wacAvailable = new MapperKey<>("wac_available", BooleanMapper.getInstance());
    /**
     * Role values go through an enum mapper built from Role.values(), with Role.UNKNOWN given as
     * the fallback value.
     */
    public static final MapperKey<Role> role = new MapperKey<>("role", new EnumMapper<>(Role.values(), Role.UNKNOWN));
    public static final MapperKey<Boolean> visibleOnMap = new MapperKey<>("visible_on_map", BooleanMapper.getInstance());
    public static final MapperKey<Integer> rfStatus = new MapperKey<>("rf_status", IntegerMapper.getInstance());
    public static final MapperKey<Integer> batteryVp = new MapperKey<>("battery_vp", IntegerMapper.getInstance());
    /**
     * The value is an array whose elements are each mapped as strings and collected into an
     * ImmutableList.
     */
    public static final MapperKey<ImmutableList<String>> sensorType = new MapperKey<>("sensor_type", new ArrayMapper<>(StringMapper.getInstance()));
    /**
     * This key holds a nested object, parsed by its own mapper into a SensorData with one entry
     * per sensor kind.
     */
    public static final MapperKey<SensorData> sensorData = new MapperKey<>("sensor_data", new SensorDataMapper());

    /**
     * Both defaultKeys and emptyKeys are empty lists, so USER_KEYS and ROOM_KEYS register no
     * fields.
     */
    public static final ImmutableList<MapperKey> defaultKeys = ImmutableList.of();
    public static final ImmutableList<MapperKey> userCountKeys = ImmutableList.of(userCount);
    public static final ImmutableList<MapperKey> emptyKeys = ImmutableList.of();
    /**
     * Holds twelve of the thirteen keys above; userCount is left out and is reachable only through
     * userCountKeys.
     */
    public static final ImmutableList<MapperKey> allKeys = ImmutableList.of(firmware,
            lastSetup, lastSeen, configure,
            installProgress, rfStatus, batteryVp, role, wacAvailable, visibleOnMap, sensorType, sensorData);

    /**
     * The key lists per entity that WeatherKit registers on the base mappers (GUESS from the field
     * owners: nb_users is read on the home, every other key on the module; rooms and users get none).
     */
    public static final ImmutableList<MapperKey> HOME_KEYS = userCountKeys;
    public static final ImmutableList<MapperKey> ROOM_KEYS = emptyKeys;
    /**
     * MODULE_KEYS is the same list as allKeys, so a key added there is also read for modules.
     */
    public static final ImmutableList<MapperKey> MODULE_KEYS = allKeys;
    public static final ImmutableList<MapperKey> USER_KEYS = defaultKeys;
}
