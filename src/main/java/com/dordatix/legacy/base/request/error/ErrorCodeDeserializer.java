/*
 * Turns the current JSON token's text into an ErrorCode. It parses the text as a decimal int, so
 * "42" becomes ErrorCode.fromValue(42), and non-numeric text throws NumberFormatException.
 */
package com.dordatix.legacy.base.request.error;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.dordatix.api.error.ErrorCode;

import java.io.IOException;

public class ErrorCodeDeserializer extends JsonDeserializer<ErrorCode> {
  @Override
  public ErrorCode deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
    return ErrorCode.fromValue(Integer.parseInt(p.getText()));
  }
}
