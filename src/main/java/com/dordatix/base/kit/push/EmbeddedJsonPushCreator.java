/*
 * Parses a raw push string by wrapping it in a Gson JsonReader and delegating to the mapper. An
 * IOException is rethrown as an IllegalStateException whose message carries the push text.
 */
package com.dordatix.base.kit.push;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

/**
 * This class parses a embeddedJson push into {@link EmbeddedJsonPushPayload} object.
 */
public final class EmbeddedJsonPushCreator {

    private final EmbeddedJsonPushMapper mapper;

    public EmbeddedJsonPushCreator(EmbeddedJsonPushMapper mapper) {
        this.mapper = mapper;
    }

    public final EmbeddedJsonPushPayload parsePushPayload(final String push) {
        final JsonReader reader = new JsonReader(new StringReader(push));
        try {
            return mapper.parse(reader);
        } catch (IOException io) {
            throw new IllegalStateException(
                    "fail to parse the embedded push: " + push);
        }
    }

}
