/*
 * Sends push-token registration and device-detail requests. Each method packs its fields into a
 * RequestParams, takes a token from sessionProvider and passes everything to the inherited
 * executeRequest with that call's transport field, so registerTransport, updateTransport and
 * sessionProvider must be set before either method runs. Replies come back through
 * PushCallbackAdapter, which turns the response holder into an FcmPushResponse. Registration also
 * routes through NothingToModifyCallback, so a NothingToModify error reaches the caller as a
 * success.
 */
package app.push;

import android.os.Build;

import app.api.callback.DeviceInfo;
import app.api.callback.DeviceType;
import app.api.callback.ResultCallback;
import app.provider2.TokenSource;
import app.request.RequestSender;
import app.melrelix.VoidSerializer;
import app.dashboard.RouteHandler;
import app.ui4.HomeController;
import json.mapping.ParametersMapper;
import json.mapping.RequestParams;
import net.jalvovia.HttpClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class FcmPushApi extends RequestSender implements PushApi {
    public ParametersMapper registerTransport;
    public ParametersMapper updateTransport;
    public TokenSource sessionProvider;

    @Override
    public final void registerDeviceToken(final String pushToken, final ResultCallback<FcmPushResponse> callback) {
        final RequestParams params = new RequestParams();
        // The token is spliced into JSON text by concatenation: a token abc gives
        // {"device_token":"abc"}.
        params.add("{\"device_token\":\"" + pushToken + "\"}", "credentials");
        params.add("Android", "type");
        // Registration authenticates with the sender id, while sendDeviceDetails uses getToken.
        final String token = this.sessionProvider.getSenderId();
        // NothingToModifyCallback sits inside PushCallbackAdapter, so it receives an already-built
        // FcmPushResponse rather than the raw holder.
        this.executeRequest(token, new HashMap<>(), this.registerTransport, params, VoidSerializer.instance, new PushCallbackAdapter(new NothingToModifyCallback(callback)));
    }

    @Override
    public final void sendDeviceDetails(final String pushToken, final DeviceType deviceType, final Map<String, String> extraParams, final ResultCallback<FcmPushResponse> callback) {
        // Spaces become '+', and maker and model are joined with no separator: "Google" and "Pixel
        // 7" give "GooglePixel+7".
        final String deviceVersion = Build.MANUFACTURER.replace(" ", "+") + Build.MODEL.replace(" ", "+");
        final String osVersion = Build.VERSION.RELEASE.replace(" ", "+");
        final RequestParams params = new RequestParams();
        params.add("{\"device_token\":\"" + pushToken + "\"}", "credentials");
        params.add(deviceVersion, "device_version");
        params.add(osVersion, "os_version");
        params.add("Android", "type");
        params.add(String.valueOf(RouteHandler.VERSION_CODE), "app_version");
        params.put(deviceType.value, "app_type");
        // extraParams is optional; when given, the whole map is sent as one JSON object string,
        // e.g. {"k":"v"}.
        if (extraParams != null) {
            final JSONObject jsonObject = new JSONObject(extraParams);
            params.put(jsonObject.toString(), "extra_param");
        }
        final String token = this.sessionProvider.getToken();
        this.executeRequest(token, new HashMap<>(), this.updateTransport, params, VoidSerializer.instance, new PushCallbackAdapter(callback));
    }

    public FcmPushApi(final HomeController homeController, final HttpClient httpClient, final DeviceInfo deviceInfo) {
        super(homeController, httpClient, deviceInfo);
    }
}
