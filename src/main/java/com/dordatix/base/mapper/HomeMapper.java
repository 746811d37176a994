/*
 * Maps one home object into Home. Most fields are bound through MapperKeys constants, which carry
 * their own value mappers. Therm mode goes through an EnumStocker, and timezone goes through a
 * custom Stocker that converts to and from an ID string. Keys sent to dataStocker, including
 * LOCAL_JSON_DATA_LOADED, are gathered in a side Data map opened in onBeginParse and attached in
 * onEndParse. Module and room lists are added later through registerModuleMapper and
 * registerRoomMapper.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.home.ThermMode;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.EnumStocker;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;

import java.util.TimeZone;

public class HomeMapper extends ObjectMapper<Home, Home.Builder> {

    private Data.Builder dataBuilder;
    /**
     * The field initializer runs before the constructor body, so this Stocker already exists when
     * registerSubHomeMapper is called inside the constructor.
     */
    private Stocker<Home.Builder, Home, Object> dataStocker = new Stocker<Home.Builder,
                    Home, Object>() {
        @Override
        public final Object getValue(Home o, MapperKey mapperKey) {
            return o.data().get(mapperKey);
        }

        @Override
        public final void setValue(Home.Builder parentBuilder, Object o, MapperKey mapperKey) {
            dataBuilder.put(mapperKey, o);
        }
    };

    public HomeMapper() {
        super(Home.class);
        // These registrations take the key's own mapper, so converting "altitude" to Integer or
        // "coordinates" to a Double list is decided in MapperKeys.
        register(MapperKeys.ID, Home.Builder::id, Home::id);
        register(MapperKeys.NAME, Home.Builder::name, Home::name);
        register(MapperKeys.COUNTRY, Home.Builder::countryCode, Home::countryCode);
        register(MapperKeys.CURRENCY, Home.Builder::currencyCode, Home::currencyCode);
        register(MapperKeys.ALTITUDE, Home.Builder::altitude, Home::altitude);
        register(MapperKeys.COORDINATES, Home.Builder::coordinates, Home::coordinates);
        register(MapperKeys.CAPABILITIES, Home.Builder::capabilities, Home::capabilities);
        // ThermMode.UNKNOWN is passed to the EnumStocker, matching the unknown constant given to
        // the THERM_MODE key's EnumMapper.
        addWrapper(MapperKeys.THERM_MODE,
                new EnumStocker<>(Home.Builder::thermMode, Home::thermMode, ThermMode.UNKNOWN));
        // The local-data flag has no Home field, so its value lives in the data map under this
        // key.
        registerSubHomeMapper(MapperKeys.LOCAL_JSON_DATA_LOADED);
        addWrapper((MapperKey) MapperKeys.TIMEZONE, new Stocker<Home.Builder, Home, Object>() {
            @Override
            public final Object getValue(Home o, MapperKey mapperKey) {
                TimeZone timeZone = o.timeZone();
                // A home without a timezone is written with no ID instead of failing on getID().
                if (timeZone != null) {
                    return timeZone.getID();
                }
                return null;
            }

            @Override
            public final void setValue(Home.Builder parentBuilder, Object o, MapperKey mapperKey) {
                // TimeZone.getTimeZone maps an ID to its zone: "Europe/Paris" round-trips
                // unchanged, while an unrecognised ID yields GMT instead of an error.
                parentBuilder.timeZone(TimeZone.getTimeZone((String) o));
            }
        });
    }

    public void registerSubHomeMapper(MapperKey mapperKey) {
        addWrapper(mapperKey, dataStocker);
    }

    public void registerModuleMapper(ModuleMapper mapper) {
        register("modules", new ArrayMapper(mapper),
                Home.Builder::moduleList, Home::moduleList);
    }

    public void registerRoomMapper(RoomMapper mapper) {
        register("rooms", new ArrayMapper(mapper),
                Home.Builder::roomList, Home::roomList);
    }

    @Override
    public final Home.Builder onBeginParse() {
        // A fresh map per home keeps each array element's extra keys separate while one instance
        // parses a whole "homes" list.
        dataBuilder = Data.builder();
        return Home.builder();
    }

    @Override
    public final Home onEndParse(Home.Builder o) {
        return o.data(dataBuilder.build()).build();
    }
}
