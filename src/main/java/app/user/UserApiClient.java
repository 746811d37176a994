/*
 * Sends the user API calls as HTTP requests through the RequestSender base class, to URLs built
 * from the configured base URI. The constructor fixes one JSON content-type header map that every
 * request reuses. It also registers a parser under the "user" key on the parameter mapper, which
 * is then passed to each executeRequest call. setUserData places the request object under that
 * same key and uses VoidSerializer for the reply. updateSession sends the session fields and
 * parses the reply with UserParser.
 */
package app.user;

import android.net.Uri;

import java.util.HashMap;

import app.api.callback.DeviceInfo;
import app.api.callback.ResultCallback;
import app.data.user.SetUserDataRequest;
import app.keychain2.ResponseCallbackAdapter;
import app.request.RequestSender;
import app.melrelix.VoidSerializer;
import app.melrelix.ZonesHolder;
import app.ui4.HomeController;
import com.dordatix.logger.Logger;
import json.mapping.ParametersMapper;
import json.mapping.RequestParams;
import net.jalvovia.HttpClient;
import weather.forecast.UrlBuilder;

public final class UserApiClient extends RequestSender implements UserApi {

    public final ParametersMapper registry;
    public final ApiEndpoint config;
    public final HashMap headers;
    public final UserParser userParser;
    public UserApiClient(HomeController model, HttpClient client, DeviceInfo deviceInfo, ParametersMapper registry, ApiEndpoint config) {
        super(model, client, deviceInfo);
        this.registry = registry;
        this.config = config;
        this.headers = new HashMap();
        this.headers.put("Content-Type", "application/json; charset=utf-8");
        // Registers on the mapper passed in, the same instance every executeRequest call below
        // receives.
        registry.register("user", new app.keychain3.UserParser());
        this.userParser = new UserParser();
    }

    @Override
    public void setUserData(SetUserDataRequest setUserDataRequest, final ResponseCallbackAdapter callbackAdapter) {
        final String url = UrlBuilder.buildUrl(config.baseUri, "setuserdata");
        final RequestParams params = new RequestParams();
        params.put(setUserDataRequest, "user");
        executeRequest(url, headers, registry, params, VoidSerializer.INSTANCE, callbackAdapter);
    }

    @Override
    public void updateSession(String publicKey, String signingKey, String sValue, String description, ResultCallback<ZonesHolder<UserData>> callback) {
        // When all four arguments are null, no request is sent. The callback succeeds at once, on
        // the caller's thread, with an empty ZonesHolder, so callers must accept an empty result.
        if (publicKey == null && signingKey == null && sValue == null && description == null) {
            Logger.warn("All parameters are null.");
            callback.onSuccess(new ZonesHolder<>());
        } else {
            final String url = UrlBuilder.buildUrl(config.baseUri, "updatesession");
            RequestParams params = new RequestParams();
            // Each field goes in through putOptional under its wire name, because in this branch
            // any mix of the four may still be null, for example only public_key and s set.
            params.putOptional(publicKey, "public_key");
            params.putOptional(signingKey, "signing_key");
            params.putOptional(sValue, "s");
            params.putOptional(description, "description");

            executeRequest(url, headers, registry, params, userParser, callback);
        }
    }
}
