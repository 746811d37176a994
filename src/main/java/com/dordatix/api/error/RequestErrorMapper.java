package com.dordatix.api.error;

import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;

public class RequestErrorMapper extends ObjectMapper {
  /**
   * Parses through RequestErrorBuilder because RequestError has no setter for its message.
   */
  public RequestErrorMapper() {
    super(RequestError.class);
    register("message", StringMapper.getInstance(), RequestErrorBuilder::message, RequestError::message);
    register("code", new EnumMapper<>(ErrorCode.values(), ErrorCode.UnknownError), RequestErrorBuilder::errorCode,
        RequestError::errorCode);
  }

  @Override
  public final Object onBeginParse() {
    return new RequestErrorBuilder();
  }

  @Override
  public final Object onEndParse(final Object o) {
    // Every parse yields a new RequestError from the builder made in onBeginParse.
    return ((RequestErrorBuilder) o).build();
  }
}
