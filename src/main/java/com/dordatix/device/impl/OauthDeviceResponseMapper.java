/*
 * Maps a device OAuth response object to and from named keys, pairing each key with a value
 * mapper, a setter and a getter. Status and server time go through the GenericResponse accessors.
 * The error, access token, expiry and scope fields go through OAuthDeviceResponse accessors. A
 * "body" key is added only when a body mapper is supplied. A parse starts from the empty response
 * made by onBeginParse and finishes by returning the same object from onEndParse.
 */
package com.dordatix.device.impl;

import com.dordatix.api.error.AuthError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.Mapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;
import com.dordatix.mapper.StringMapper;

public class OauthDeviceResponseMapper<T> extends ObjectMapper<OAuthDeviceResponse, OAuthDeviceResponse> {

    public OauthDeviceResponseMapper(Mapper<T> bodyMapper) {
        super(OAuthDeviceResponse.class);

        register("status", StringMapper.getInstance(), GenericResponse::setStatus, GenericResponse::status);
        register("time_server", LongMapper.getInstance(), GenericResponse::setServerTime, GenericResponse::serverTime);

        // With a null bodyMapper no "body" key is registered, so a body in the input is not
        // mapped. The cast goes through Mapper<?> because Mapper<T> cannot be cast straight to
        // Mapper<Object>.
        if (bodyMapper != null) {
            addWrapper("body", (Mapper<Object>) (Mapper<?>) bodyMapper, new Stocker<OAuthDeviceResponse, OAuthDeviceResponse, Object>() {
                @Override
                public Object getValue(OAuthDeviceResponse target, MapperKey key) {
                    return target.body();
                }

                @Override
                public void setValue(OAuthDeviceResponse target, Object value, MapperKey key) {
                    target.setBody(value);
                }
            });
        }

        // AuthError.UnknownError is passed to EnumMapper as its fallback for error names not found
        // among AuthError.values().
        register("error", new EnumMapper<>(AuthError.values(), AuthError.UnknownError), OAuthDeviceResponse::authError, OAuthDeviceResponse::authError);
        register("access_token", StringMapper.getInstance(), OAuthDeviceResponse::accessToken, OAuthDeviceResponse::accessToken);
        register("expires_in", LongMapper.getInstance(), OAuthDeviceResponse::expiresIn, OAuthDeviceResponse::expiresIn);
        // "scope" holds an array; each element is mapped on its own, with AuthScope.Unknown as the
        // fallback.
        register("scope", new ArrayMapper<>(new EnumMapper<>(AuthScope.values(), AuthScope.Unknown)), OAuthDeviceResponse::scopes, OAuthDeviceResponse::scopes);
    }

    @Override
    public final OAuthDeviceResponse onBeginParse() {
        // A new empty response is made for each parse, so parses share no state.
        return new OAuthDeviceResponse<T>();
    }

    @Override
    public final OAuthDeviceResponse onEndParse(OAuthDeviceResponse out) {
        // The cast only narrows the generic type; the same object that was parsed is returned.
        OAuthDeviceResponse<T> value = (OAuthDeviceResponse<T>) out;
        return value;
    }
}
