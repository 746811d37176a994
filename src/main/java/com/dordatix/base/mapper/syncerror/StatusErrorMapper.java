/*
 * Maps a sync status error into a StatusError through its builder. It registers id, command and
 * message under their MapperKeys constants and the error code under the literal "code". Parsing
 * starts from StatusError.builder(), and onEndParse builds the finished error.
 */
package com.dordatix.base.mapper.syncerror;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.syncerror.SyncErrorCode;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.ObjectMapper;

public class StatusErrorMapper extends ObjectMapper<StatusError, StatusError.Builder> {

    public StatusErrorMapper() {
        super(StatusError.class);
        register(MapperKeys.ID,
                StatusError.Builder::id,
                StatusError::id);
        register(MapperKeys.COMMAND,
                StatusError.Builder::command,
                StatusError::command);
        register(MapperKeys.MESSAGE,
                StatusError.Builder::message,
                StatusError::message);
        // Of the four fields, only the code has its own mapper: an EnumMapper built from every
        // SyncErrorCode value, with UNKNOWN passed as its second argument.
        register("code",
                new EnumMapper<>(SyncErrorCode.values(), SyncErrorCode.UNKNOWN),
                StatusError.Builder::code,
                StatusError::code);
    }

    @Override
    public StatusError.Builder onBeginParse() {
        return StatusError.builder();
    }

    @Override
    public StatusError onEndParse(StatusError.Builder obj) {
        return obj.build();
    }
}
