/*
 * Maps a JSON error object to a RequestError: register links the "message" and "code" keys to
 * RequestErrorBuilder setters and RequestError getters, onBeginParse supplies a new builder, and
 * onEndParse builds the result from it.
 */
package com.dordatix.api.error;

import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;

public class RequestErrorMapper extends ObjectMapper<RequestError, RequestErrorBuilder> {
  public RequestErrorMapper() {
    super(RequestError.class);
    register("message", StringMapper.getInstance(), RequestErrorBuilder::message, RequestError::message);
    register("code", new EnumMapper<>(ErrorCode.values(), ErrorCode.UnknownError), RequestErrorBuilder::errorCode,
        RequestError::errorCode);
  }

  @Override
  public final RequestErrorBuilder onBeginParse() {
    return new RequestErrorBuilder();
  }

  @Override
  public final RequestError onEndParse(final RequestErrorBuilder o) {
    return o.build();
  }
}
