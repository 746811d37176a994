/*
 * Maps a create-home response to a CreateHomeResult. The constructor registers the home id under
 * MapperKeys.HOME_ID with two CreateHomeResult::homeId references. The object made in onBeginParse
 * is both the value filled during parsing and the finished result, so onEndParse returns it
 * unchanged.
 */
package com.dordatix.base.mapper.model.response;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.response.CreateHomeResult;
import com.dordatix.mapper.ObjectMapper;

public class CreateHomeResultMapper extends ObjectMapper<CreateHomeResult, CreateHomeResult> {

    public CreateHomeResultMapper() {
        super(CreateHomeResult.class);
        register(MapperKeys.HOME_ID,
                CreateHomeResult::homeId,
                CreateHomeResult::homeId);
    }

    @Override
    public CreateHomeResult onBeginParse() {
        return new CreateHomeResult();
    }

    @Override
    public CreateHomeResult onEndParse(CreateHomeResult obj) {
        return obj;
    }
}
