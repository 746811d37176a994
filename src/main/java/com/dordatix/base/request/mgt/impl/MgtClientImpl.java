/*
 * Creates a user account by posting form parameters to the URL from MgtUrlBuilder. addUser builds
 * the parameter map and wraps the caller's MgtResponse in a GenericListener. It then hands that
 * listener, with a type reference and the Mapper, to an ApiRequest. The HttpClient's raw response
 * or error is forwarded to that request. Errors are also offered to the static authListener when
 * one is set.
 */
package com.dordatix.base.request.mgt.impl;

import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.ApiRequest;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.auth.AuthListener;
import com.dordatix.base.request.auth.oauth.OAuthResponse;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.base.request.mgt.MgtUrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.library.helper.StringMapBuilder;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.http.HttpClientListener;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.util.Map;

public class MgtClientImpl implements MgtClient {
    protected HttpClient httpClient;
    protected Mapper mapper;
    protected Mapper responseMapper;
    protected ApplicationParameters appParameters;
    protected MgtUrlBuilder urlBuilder;
    protected AuthConfiguration authConfiguration;

    public MgtClientImpl(HttpClient httpClient, Mapper mapper, AuthConfiguration authConfiguration, ApplicationParameters appParameters, MgtUrlBuilder urlBuilder) {
        this.httpClient = httpClient;
        this.authConfiguration = authConfiguration;
        // One Mapper serves both for requests and for responses.
        this.responseMapper = this.mapper = mapper;
        this.appParameters = appParameters;
        this.urlBuilder = urlBuilder;
    }

    @Override
    public void addUser(String mail, String password, String lang, String regLoca, Boolean accAd,final MgtResponse<Void> mgtResponse) {

        String url = urlBuilder.buildUrl();

        // reg_locale and country both carry regLoca, a null accAd is sent as "false", and
        // app_version takes the application id.
        Map<String, String> params =

                new StringMapBuilder()
                        .put("mail", mail)
                        .put("password", password)
                        .put("lang", lang)
                        .put("reg_locale", regLoca)
                        .put("country", regLoca)
                        .add("accept_advertisement", accAd == null ? "false" : accAd.toString())
                        .put("mgtkey", authConfiguration.getMgtKey())
                        .put("app_version", appParameters.getAppId())
                        .add("user_prefix", null).map;


        // Receives the raw status, headers and bytes from the post below, together with the
        // listener, type reference and mapper for turning them into a GenericResponse.
        final ApiRequest<GenericResponse<Void>> request = new ApiRequest<GenericResponse<Void>>(


                url,
                params,

                new GenericListener<GenericResponse<Void>>() {
                    @Override
                    public void onResponse(GenericResponse<Void> res) {
                        res.body();
                        // With no mgtResponse the call completes without notifying anyone.
                        if (mgtResponse != null) {
                            mgtResponse.onSuccess();
                        }

                    }

                    @Override
                    public boolean onError(RequestError error, boolean willRetry) {
                        new StringBuilder("exception:").append(error);
                        // The auth listener is always passed false for willRetry, whatever the
                        // HTTP layer reported; with no auth listener processed is false.
                        boolean processed = (authListener != null && authListener.onError(error, false));
                        if (mgtResponse != null) {

                            // True only when the caller handled the error, a retry is pending and
                            // the auth listener handled it too. Example: caller true, willRetry
                            // true, authListener null gives false.
                            return mgtResponse.onFailure(error, willRetry) && willRetry && processed;
                        }
                        // Without a caller callback the error counts as unhandled.
                        return false;
                    }
                },

                new TypeReference<GenericResponse<Void>>() {
                },

                mapper);

        // The same url and params given to the ApiRequest are posted here, and both callbacks only
        // forward to that request.
        httpClient.post(url, params, new HttpClientListener() {

            @Override
            public void onResponse(int statusCode, Map<String, String> headers, byte[] data) {
                request.onResponse(statusCode, headers, data);
            }

            @Override
            public boolean onError(int statusCode, Map<String, String> headers, byte[] data, Throwable exception, boolean willRetry) {
                return request.onError(statusCode, headers, data, exception, willRetry);
            }
        });
    }

    /**
     * Static and package-visible, so a single listener, or none, serves every instance.
     */
    static AuthListener<OAuthResponse> authListener;

}
