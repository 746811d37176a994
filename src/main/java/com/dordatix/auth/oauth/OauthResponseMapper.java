/*
 * Decodes the OAuth token endpoint's JSON into OAuthResponse by binding each field name to a value
 * mapper and the matching setter and getter. AuthError.UnknownError and AuthScope.Unknown are
 * given to EnumMapper as the fallbacks for unrecognised error and scope strings.
 */
package com.dordatix.auth.oauth;

import com.dordatix.api.error.AuthError;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;

public class OauthResponseMapper extends ObjectMapper<OAuthResponse, OAuthResponse> {

    public OauthResponseMapper() {
        super(OAuthResponse.class);

        register("error", new EnumMapper<>(AuthError.values(), AuthError.UnknownError), OAuthResponse::setError, OAuthResponse::getError);
        register("access_token", StringMapper.getInstance(), OAuthResponse::setAccessToken, OAuthResponse::getAccessToken);
        register("refresh_token", StringMapper.getInstance(), OAuthResponse::setRefreshToken, OAuthResponse::getRefreshToken);
        register("expires_in", LongMapper.getInstance(), OAuthResponse::setExpiresIn, OAuthResponse::getExpiresIn);
        // scope is read through an ArrayMapper, with each element decoded as an AuthScope.
        register("scope", new ArrayMapper<>(new EnumMapper<>(AuthScope.values(), AuthScope.Unknown)), OAuthResponse::setScope, OAuthResponse::getScope);
    }

    /**
     * A fresh container is created for each parse and returned unchanged at the end.
     */
    @Override
    public final OAuthResponse onBeginParse() {
        return new OAuthResponse();
    }

    @Override
    public final OAuthResponse onEndParse(OAuthResponse container) {
        return container;
    }
}
