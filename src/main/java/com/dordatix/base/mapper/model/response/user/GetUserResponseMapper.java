/*
 * Maps a get-user response into a GetUserResponse through its builder. Parsing starts from a fresh
 * builder. Values read under "_id" and "mail" with the shared StringMapper go to the builder's
 * userId and mail, and onEndParse builds the immutable response from that builder.
 */
package com.dordatix.base.mapper.model.response.user;

import com.dordatix.base.model.response.user.GetUserResponse;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;

public class GetUserResponseMapper extends ObjectMapper<GetUserResponse, GetUserResponse.Builder> {

    public GetUserResponseMapper() {
        super(GetUserResponse.class);
        register("_id",
                StringMapper.getInstance(),
                GetUserResponse.Builder::userId,
                GetUserResponse::userId);
        register("mail",
                StringMapper.getInstance(),
                GetUserResponse.Builder::mail,
                GetUserResponse::mail);
    }

    @Override
    public GetUserResponse.Builder onBeginParse() {
        return GetUserResponse.builder();
    }

    @Override
    public GetUserResponse onEndParse(GetUserResponse.Builder obj) {
        return obj.build();
    }
}
