/*
 * Builds the JSON mapper for the common API reply envelope. The fields status, time_server and
 * error map to fixed properties, and an optional caller-supplied mapper handles body. Each parse
 * starts from a new GenericResponse and returns it unchanged.
 */
package com.dordatix.api.response;

import com.dordatix.api.error.RequestErrorMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.Mapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;
import com.dordatix.mapper.StringMapper;

public class GenericResponseMapper<T> extends ObjectMapper<GenericResponse<T>, GenericResponse<T>> {

    public GenericResponseMapper(Mapper<T> bodyMapper) {

        // The raw cast is needed because a class literal cannot carry the type argument T.
        super((Class) GenericResponse.class);

        register("status", StringMapper.getInstance(), GenericResponse::setStatus, GenericResponse::status);
        register("time_server", LongMapper.getInstance(), GenericResponse::setServerTime, GenericResponse::serverTime);
        register("error", new RequestErrorMapper(), GenericResponse::setError, GenericResponse::getError);
        // With a null body mapper, no handler for the body field is added here.
        if (bodyMapper != null) {
            addWrapper("body", bodyMapper, new Stocker<GenericResponse<T>, GenericResponse<T>, T>() {
                // The key argument is ignored; this wrapper always reads and writes the single
                // body property.
                @Override
                public final T getValue(GenericResponse<T> container, MapperKey<T> key) {
                    return container.body();
                }

                @Override
                public final void setValue(GenericResponse<T> container, T value, MapperKey<T> key) {
                    container.setBody(value);
                }
            });
        }
    }


    @Override
    public final GenericResponse<T> onBeginParse() {
        return new GenericResponse<T>();
    }

    @Override
    public final GenericResponse<T> onEndParse(GenericResponse<T> container) {
        return container;
    }
}
