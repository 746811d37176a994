/*
 * Maps a create-room response to a CreateRoomResult. The constructor registers the room id under
 * MapperKeys.ROOM_ID with two CreateRoomResult::roomId references. The object made in onBeginParse
 * is both the value filled during parsing and the result, so onEndParse returns it as is.
 */
package com.dordatix.base.mapper.model.response;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.response.CreateRoomResult;
import com.dordatix.mapper.ObjectMapper;

public class CreateRoomResultMapper extends ObjectMapper<CreateRoomResult, CreateRoomResult> {

    public CreateRoomResultMapper() {
        super(CreateRoomResult.class);
        register(MapperKeys.ROOM_ID,
                CreateRoomResult::roomId,
                CreateRoomResult::roomId);
    }

    @Override
    public CreateRoomResult onBeginParse() {
        return new CreateRoomResult();
    }

    @Override
    public CreateRoomResult onEndParse(CreateRoomResult obj) {
        return obj;
    }
}
