/*
 * Maps one room object into Room, binding id, type, name, module ID list and therm relay through
 * MapperKeys. Only keys added through registerSubRoomMapper go into the side Data map, which
 * onBeginParse opens and onEndParse attaches to the built room, so the map stays empty unless a
 * caller registers keys.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.room.Room;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;

public class RoomMapper extends ObjectMapper<Room, Room.Builder> {

    private Data.Builder dataBuilder;
    private Stocker<Room.Builder, Room, Object> dataStocker = new Stocker<Room.Builder,
            Room, Object>() {
        @Override
        public final Object getValue(Room o, MapperKey mapperKey) {
            return o.data().get(mapperKey);
        }

        @Override
        public final void setValue(Room.Builder builder, Object o, MapperKey mapperKey) {
            dataBuilder.put(mapperKey, o);
        }
    };

    public RoomMapper() {
        super(Room.class);
        register(MapperKeys.ID, Room.Builder::id, Room::id);
        // ROOM_TYPE reads "type" into a RoomType, not the ModuleType that modules use for the same
        // name.
        register(MapperKeys.ROOM_TYPE, Room.Builder::type, Room::type);
        register(MapperKeys.NAME, Room.Builder::name, Room::name);
        // "modules" in a room is a list of ID strings, not module objects.
        register(MapperKeys.MODULES_IDS, Room.Builder::moduleIdList, Room::moduleIdList);
        register(MapperKeys.THERM_RELAY, Room.Builder::thermRelayId, Room::thermRelayId);
    }

    public void registerSubRoomMapper(MapperKey mapperKey) {
        addWrapper(mapperKey, dataStocker);
    }

    @Override
    public final Room.Builder onBeginParse() {
        // This happens on every parse, so a room with no registered extra keys still gets a built,
        // empty data map.
        dataBuilder = Data.builder();
        return Room.builder();
    }

    @Override
    public final Room onEndParse(Room.Builder o) {
        return o.data(dataBuilder.build()).build();
    }
}
