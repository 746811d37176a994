/*
 * Sends form-encoded POST requests for device account and installation calls and turns their JSON
 * replies into callback results. Most methods fill a RequestParams with the stored accessToken,
 * the app name from appInfo and an optional user prefix, then go through post. post wraps the
 * caller's callback in ResultCallback and hands the reply to ResponseCallbackWrapper with a parser
 * chosen per call. loginWithVersion instead builds its own ResponseParser over ApiResponse and
 * posts through httpClient to the token URL; its ResponseCallback then writes into accessToken,
 * which later calls send.
 */
package device;

import accessors.ErrorCodeGetter;
import accessors.ErrorCodeSetter;
import api.DeviceApi;
import api.UrlProvider;
import auth.Scope;
import com.google.gson.stream.MalformedJsonException;
import com.dordatix.logger.Logger;
import api.error.OAuthErrorCode;
import firmware.FirmwareUpdateCallback;
import net.jalvovia.HttpClient;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import app.json.EnumAdapter;
import app.json.JsonAdapterBase;
import app.json.ListAdapter;
import app.json.LongAdapter;
import json.StringAdapter;
import app.json.TypeAdapter;
import com.google.gson.stream.JsonReader;
import app.install4.DeviceLoginCallback;
import network.BaseApiClient;
import app.api.callback.DeviceInfo;
import app.api.callback.ResponseCallbackWrapper;
import parsers.AccessTokenGetter;
import parsers.AccessTokenSetter;
import parsers.ExpiresInGetter;
import parsers.ExpiresInSetter;
import parsers.ScopeGetter;
import parsers.ScopeSetter;
import parsers.StatusGetter;
import parsers.StatusSetter;
import parsers.TimeServerGetter;
import parsers.TimeServerSetter;
import app.place.update.GpsPlaceUpdateCallback;
import json.mapping.RequestParams;
import app.device.reset.DeviceSelfResetCallback;
import app.device.reset.IsInstalledCallback;
import app.melrelix.VoidSerializer;
import app.ui4.AuthConfig;
import app.ui4.HomeController;
import text.CharsetUtils;

public final class DeviceApiClient extends BaseApiClient implements DeviceApi {


    public AuthConfig clientConfig;

    public UrlProvider urls;

    /**
     * Sent as access_token by every request except the login ones, and overwritten by
     * ResponseCallback when a login reply is parsed.
     */
    public String accessToken;

    public DeviceInfo appInfo;

    /**
     * When set, fetchUserInfo goes through its handleIfError before querying, and ReloadCallback
     * reads currentHome from it.
     */
    public HomeController store;

    /**
     * Used only by loginWithVersion; post sends through the config field instead.
     */
    public HttpClient httpClient;

    public DeviceApiClient(HttpClient config) {
        super(config);
    }

    /**
     * Decodes the reply bytes with the charset named in headers, runs parser over the text and
     * returns whatever the parser yields.
     */
    public static Object parseResponse(
            DeviceApiClient company,
            byte[] buffer,
            HashMap headers,
            TypeAdapter parser) throws MalformedJsonException {
        String body = "";
        // A null buffer leaves body empty, so it is parsed as "{}".
        if (buffer != null) {
            try {
                body = new String(buffer, CharsetUtils.getCharset(headers));
            } catch (UnsupportedEncodingException e) {
                // unknown charset in the headers, fall back to UTF-8
                try {
                    // If UTF-8 decoding also fails, the exception is swallowed and body stays
                    // empty.
                    body = new String(buffer, "UTF-8");
                } catch (Exception ignored) {
                }
            }
        }
        // an empty body is parsed as an empty object
        String json = body.length() == 0 ? "{}" : body;
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            Object result = parser.parse(reader);
            reader.close();
            return result;
        } catch (IOException e) {
            Logger.logException(e);
            // Every IOException is logged and then raised as a MalformedJsonException, reusing the
            // original when it already is one, so callers deal with a single checked type.
            throw e instanceof MalformedJsonException
                    ? (MalformedJsonException) e
                    : new MalformedJsonException(e.toString());
        }
    }

    /**
     * Posts the module id to the associate-module URL together with the usual token, app version
     * and user prefix; the reply body is read with VoidSerializer and passed on through post.
     */
    @Override

    public void loadModuleStatus(
            Callback callback,
            String moduleId) {

        final RequestParams params = new RequestParams();
        params.add(moduleId, "module_id");
        params.add(accessToken, "access_token");

        params.add(appInfo.getName(), "app_version");
        params.addOptional(clientConfig.getUserPrefix(), "user_prefix");

        post(urls.associateModuleUrl(), params,
                VoidSerializer.INSTANCE, callback);
    }

    /**
     * Posts only the usual token, app version and user prefix to the upsert-place-from-IP URL,
     * with VoidSerializer as the body reader.
     */
    @Override

    public void fetchTokenStatus(Callback<Void> callback) {

        final RequestParams params = new RequestParams();
        params.add(accessToken, "access_token");

        params.add(appInfo.getName(), "app_version");
        params.addOptional(clientConfig.getUserPrefix(), "user_prefix");

        post(urls.upsertPlaceFromIpUrl(), params,
                VoidSerializer.INSTANCE, callback);
    }

    @Override

    public void fetchUserInfo(IsInstalledCallback callback) {

        // With a store, the query waits until store.handleIfError calls ReloadCallback.onReady,
        // which passes the current home as the user; errors reach the callback through
        // ReloadCallback.onRetry.
        if (store != null) {
            store.handleIfError(new ReloadCallback(this, callback));
        } else {
            // Without a store, the query runs at once with no user.
            getUserToken(callback, null);
        }

    }

    /**
     * Requests firmware information for the given file name and hardware id; FirmwareInfoParser
     * turns the reply into a FirmwareInfo holding the fw_url value.
     */
    @Override

    public void updateFirmware(
            String fileName,
            String id,
            String version,
            FirmwareUpdateCallback callback) {

        final RequestParams params = new RequestParams();
        params.add(accessToken, "access_token");
        params.add(fileName, "fw");
        params.add(id, "hw_version");

        // version goes through addOptional, unlike the required fields around it, and the mgtkey
        // value comes from clientConfig.
        params.addOptional(version, "btl_version");
        params.add(clientConfig.getMgtKey(), "mgtkey");
        params.add(appInfo.getName(), "app_version");

        params.addOptional(clientConfig.getUserPrefix(), "user_prefix");

        post(urls.getFirmwareInfoUrl(), params,
                new FirmwareInfoParser(), callback);
    }

    /**
     * Delegates with version 0, so the version field is sent as "0".
     */
    @Override

    public void login(String email, String password, DeviceLoginCallback callback) {
        loginWithVersion(email, password, 0, callback);
    }

    /**
     * Password-grant token request: client credentials, username, password and version go to
     * tokenUrl, and the reply passes through ResponseListener to ResponseCallback rather than
     * through post.
     */
    @Override

    public void loginWithVersion(
            String email,
            String password,
            int appVersion,
            DeviceLoginCallback callback
    ) {

        final RequestParams params = new RequestParams();
        params.add(clientConfig.getClientId(), "client_id");
        params.add(clientConfig.getClientSecret(), "client_secret");

        params.add(email, "username");
        params.add(password, "password");
        params.add(Integer.toString(appVersion), "version");

        params.add("password", "grant_type");
        params.add(appInfo.getName(), "app_version");

        params.addOptional(clientConfig.getUserPrefix(), "user_prefix");

        VoidSerializer bodySerializer = VoidSerializer.INSTANCE;

        // A new parser is built for each call; each register call maps one top-level JSON key to a
        // value adapter and a setter and getter pair on the ApiResponse that
        // ResponseParser.onBeginParse creates.
        ResponseParser containerParser = new ResponseParser(ApiResponse.class);

        StringAdapter stringParser = StringAdapter.INSTANCE;
        containerParser.register("status", stringParser, new StatusSetter(1), new StatusGetter(2));

        LongAdapter longParser = LongAdapter.INSTANCE;
        containerParser.register("time_server", longParser, new TimeServerSetter(2), new TimeServerGetter(2));

        if (bodySerializer != null) {
            containerParser.register("body", bodySerializer, new DataFieldAccessor());
        }

        // OAuthErrorCode.UnknownError is given to the EnumAdapter as its default value.
        containerParser.register("error",
                new EnumAdapter(OAuthErrorCode.values(), OAuthErrorCode.UnknownError),
                new ErrorCodeSetter(3), new ErrorCodeGetter(3));

        containerParser.register("access_token", stringParser, new AccessTokenSetter(2), new AccessTokenGetter(2));

        containerParser.register("expires_in", longParser, new ExpiresInSetter(2), new ExpiresInGetter(2));

        // The scope value is read as a list whose elements go through an EnumAdapter with
        // Scope.Unknown as its default.
        EnumAdapter scopeParser = new EnumAdapter<>(Scope.values(), Scope.Unknown);
        containerParser.register("scope", new ListAdapter(scopeParser), new ScopeSetter(2), new ScopeGetter(2));

        ResponseCallback wrapper = new ResponseCallback(this, callback);

        final ResponseListener listener = new
                ResponseListener(this, containerParser, wrapper);

        // Null is passed as the second argument, as post also does.
        httpClient.postForm(urls.tokenUrl(), null, params.toMap(), listener);
    }

    @Override

    public void updatePlace(
            String timezone,
            Double longitude,
            Double latitude,
            GpsPlaceUpdateCallback callback) {

        final RequestParams params = new RequestParams();
        // Double.toString takes a primitive double, so a null longitude or latitude throws
        // NullPointerException on unboxing before any request is sent.
        params.add(Double.toString(longitude), "lon");
        params.add(Double.toString(latitude), "lat");

        params.add(timezone, "tz");
        // The safe field is always sent as "false".
        params.add("false", "safe");
        params.add(accessToken, "access_token");

        params.add(appInfo.getName(), "app_version");
        params.addOptional(clientConfig.getUserPrefix(), "user_prefix");

        post(urls.upsertPlaceUrl(), params,
                VoidSerializer.INSTANCE, callback);
    }

    /**
     * Asks for a device self reset with force_reconnection fixed to "false"; unlike the other
     * calls, it sends no app_version or user_prefix.
     */
    @Override

    public void reconnect(DeviceSelfResetCallback callback) {

        final RequestParams params = new RequestParams();
        params.add(accessToken, "access_token");
        params.add(Boolean.toString(false), "force_reconnection");

        post(urls.deviceSelfResetUrl(), params,
                VoidSerializer.INSTANCE, callback);
    }

    /**
     * Asks whether the device is installed; user is added as access_token_user through
     * addOptional, and DeviceInstalledParser turns the reply into a DeviceInstalledResponse.
     */
    public final void getUserToken(
            Callback<DeviceInstalledInfo> callback,
            String user) {

        final RequestParams params = new RequestParams();
        params.add(accessToken, "access_token");

        params.add(appInfo.getName(), "app_version");
        params.addOptional(clientConfig.getUserPrefix(), "user_prefix");
        params.addOptional(user, "access_token_user");

        post(urls.isDeviceInstalledUrl(), params,
                new DeviceInstalledParser(), callback);
    }

    /**
     * Shared path for every call except login: responseParser reads the reply into a holder,
     * ResultCallback unwraps its value for callback.onSuccess, and errors go to callback.onError.
     */
    public final void post(
            String url,
            RequestParams params,
            JsonAdapterBase responseParser,
            Callback callback) {

        ResultCallback wrapper = new ResultCallback(callback);

        ResponseCallbackWrapper containerParser =
                new ResponseCallbackWrapper(this, responseParser, wrapper);

        HashMap stringMap = params.toMap();

        Logger.logCall();

        config.postForm(url, null, stringMap, containerParser);
    }

}
