/*
 * Reads an error code token as text and resolves it through ErrorCode.fromValue.
 */
package com.dordatix.base.request.error;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class ErrorCodeDeserializer  extends JsonDeserializer<ErrorCode> {
    @Override
    public ErrorCode deserialize(JsonParser p, DeserializationContext ctx) throws IOException {
        // Non-integer text such as "abc" throws NumberFormatException, while unknown numbers map
        // to UnknownError.
        int intValue = Integer.parseInt(p.getText());
        return ErrorCode.fromValue(intValue);
    }
}
