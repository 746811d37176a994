/*
 * Maps push parameters to an EmbeddedJsonPushPayload through its builder: parsing starts from a
 * fresh builder, each registered key feeds one builder setter and pairs it with the matching
 * getter, and the end of parsing calls build, which stamps the home id onto the errors.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.syncerror.StatusErrorMapper;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;

/**
 * EmbeddedJsonPushPayload mapper
 */
class EmbeddedJsonPushMapper extends ObjectMapper<EmbeddedJsonPushPayload, EmbeddedJsonPushPayload.Builder> {

    @Override public final EmbeddedJsonPushPayload.Builder onBeginParse() {
        return EmbeddedJsonPushPayload.builder();
    }

    /**
     * Calling build rather than autoBuild keeps the error stamping; it fails unless a home was
     * set.
     */
    @Override public final EmbeddedJsonPushPayload onEndParse(EmbeddedJsonPushPayload.Builder obj) {
        EmbeddedJsonPushPayload.Builder builder = obj;
        return builder.build();
    }

    public EmbeddedJsonPushMapper(HomeMapper homeMapper) {
        super(EmbeddedJsonPushPayload.class);
        register(MapperKeys.TIME_STAMP, EmbeddedJsonPushPayload.Builder::timeStamp, EmbeddedJsonPushPayload::timeStamp);
        // Home content is delegated to the injected HomeMapper, and the errors key below maps each
        // array element with a StatusErrorMapper.
        register(new MapperKey("home", homeMapper), EmbeddedJsonPushPayload.Builder::home, EmbeddedJsonPushPayload::home);
        register(MapperKeys.CORRELATION_ID, EmbeddedJsonPushPayload.Builder::correlationId, EmbeddedJsonPushPayload::correlationId);
        // SEQUENCE_ID and BRIDGE come from the shared mapper package's MapperKeys, the other
        // constants from this package's.
        register(com.dordatix.base.mapper.MapperKeys.SEQUENCE_ID, EmbeddedJsonPushPayload.Builder::sequenceId,
                EmbeddedJsonPushPayload::sequenceId);
        register(com.dordatix.base.mapper.MapperKeys.BRIDGE, EmbeddedJsonPushPayload.Builder::bridgeId,
                EmbeddedJsonPushPayload::bridgeId);
        register(MapperKeys.TYPE, EmbeddedJsonPushPayload.Builder::type, EmbeddedJsonPushPayload::type);
        register("errors", new ArrayMapper(new StatusErrorMapper()), EmbeddedJsonPushPayload.Builder::actionErrors,
                EmbeddedJsonPushPayload::actionErrors);
    }
}
