package com.dordatix.base.netflux.actions.parameters.homes.rooms.room;

import com.dordatix.mapper.MapperKey;

/**
 * A generic action to contain partial room data.
 *
 * @param <T> the data kind.
 */
public class UpdateRoomDataAction<T> extends BaseRoomAction {

    /**
     * The data.
     */
    private final T data;

    /**
     * The mapper of those data.
     */
    private final MapperKey<T> key;

    /**
     * Create the action.
     *
     * @param key       the mapper of the partial room data.
     * @param room    the partial room data.
     */
    public UpdateRoomDataAction(String homeId, String id, MapperKey<T> key, T room) {
        super(homeId, id);
        // The room id is passed separately from the partial data; nothing here checks that they
        // describe the same room.
        this.data = room;
        this.key = key;
    }

    /**
     * Get the data.
     *
     * @return the data
     */
    public Object getData() {
        // Returns Object rather than T, so callers use the key to interpret the data.
        return data;
    }

    /**
     * Get the mapper key.
     *
     * @return the mapper key
     */
    public MapperKey<T> getKey() {
        return key;
    }
}
