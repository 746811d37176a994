package com.dordatix.base.request.auth.oauth;

import com.dordatix.base.request.GenericResponse;
import com.dordatix.utils.mapper.MapperProperty;

/**
 * The ApiResponse when calling the confirm pin to the OAuth server with a device
 */
public class OAuthDeviceResponse<T> extends GenericResponse<T> {

    /**
     * The access token
     */
    @MapperProperty(name = "access_token")
    protected String accessToken;

    /**
     * @return The access token
     */
    public final String getAccessToken() {
        return accessToken;
    }
}
