/*
 * Result model carrying a room id, filled from the "room_id" field by the mapper.
 */
package com.dordatix.legacy.base.request.api.models;

import com.dordatix.utils.mapper.MapperProperty;

public class AddRoomResult {

    @MapperProperty(a = "room_id")
    private String roomId;

    public String roomId() {
        return roomId;
    }

}
