/*
 * Builds account API URLs for changing a device's modules or removing one, and hands each URL to
 * the controller in the inherited environment field. Each public method appends a path and a query
 * to urls.baseUrl. It then wraps a task in an ErrorHandlingTask and passes it to onErrorHandler.
 * That task calls executeRequest with the shared JSON headers and responseParser, and it runs when
 * the wrapper's onFailure2 fires. Errors reach the ResultCallback through onRetry. Classes outside
 * this one use client2, headers and urls through these public fields.
 */
package app.weather.install;

import android.net.Uri;

import api.error.ApiError;
import app.api.callback.DeviceInfo;
import app.api.callback.ResultCallback;
import app.parsers.ReadOnlyHomeParser;
import app.request.RequestSender;
import app.melrelix.ZonesHolder;
import app.ui4.HomeController;
import java.util.HashMap;
import json.mapping.ParametersMapper;
import net.jalvovia.HttpClient;

public final class DeviceParamsRequest extends RequestSender {
    public static final int flags;
    public final HttpClient client2;
    /**
     * Filled once in the constructor with a JSON Content-Type and shared by the task classes and
     * TokenRefreshTask.
     */
    public final HashMap headers;
    public final ParametersMapper responseParser;
    public final ReadOnlyHomeParser tokenStore;
    public final ApiUrls urls;

    public interface Action {
        void perform();
    }

    public interface Callback {
        void onError(ApiError apiError);

        void onSuccess(byte[] body);
    }

    static {
        flags = 0;
    }

    public DeviceParamsRequest(HomeController homeController, HttpClient httpClient, DeviceInfo deviceInfo, ParametersMapper parametersMapper, ApiUrls apiUrls, ReadOnlyHomeParser readOnlyHomeParser) {
        super(homeController, httpClient, deviceInfo);
        this.client2 = httpClient;
        this.responseParser = parametersMapper;
        this.urls = apiUrls;
        this.tokenStore = readOnlyHomeParser;
        HashMap hashMap = new HashMap();
        this.headers = hashMap;
        hashMap.put("Content-Type", "application/json; charset=utf-8");
    }

    public final void modifyModuleName(String deviceId, String moduleName, ResultCallback<ZonesHolder<Void>> resultCallback) {
        // Both query values are appended unconditionally, and Uri.Builder encodes them, so a
        // module name containing spaces or '&' stays one parameter. The access token is the
        // controller's currentHome().
        Uri.Builder builder = this.urls.baseUrl.buildUpon().appendPath("modifydeviceparam").appendQueryParameter("device_id", deviceId).appendQueryParameter("module_name", moduleName);
        HomeController homeController = this.environment;
        ModuleParamTask moduleParamTask = new ModuleParamTask(this, builder.appendQueryParameter("access_token", homeController.currentHome()).build().toString(), resultCallback);
        homeController.onErrorHandler(new ErrorHandlingTask(moduleParamTask, resultCallback));
    }

    public final void modifyDeviceParam(String deviceId, String moduleName, Boolean publicExtAccess, ResultCallback<ZonesHolder<Void>> resultCallback) {
        Uri.Builder builder = this.urls.baseUrl.buildUpon().appendPath("modifydeviceparam").appendQueryParameter("device_id", deviceId);
        HomeController homeController = this.environment;
        Uri.Builder paramsBuilder = builder.appendQueryParameter("access_token", homeController.currentHome());
        // access_token is appended before the optional parameters, and a null argument is left out
        // of the query. For example, moduleName null and publicExtAccess TRUE give
        // ?device_id=D&access_token=T&public_ext_access=true.
        if (moduleName != null) {
            paramsBuilder.appendQueryParameter("module_name", moduleName);
        }
        if (publicExtAccess != null) {
            paramsBuilder.appendQueryParameter("public_ext_access", String.valueOf(publicExtAccess));
        }
        ModuleNameTask moduleNameTask = new ModuleNameTask(this, paramsBuilder.build().toString(), resultCallback);
        homeController.onErrorHandler(new ErrorHandlingTask(moduleNameTask, resultCallback));
    }

    /**
     * Removes a module from its station in the account (the kit's DissociateModule request), with the
     * station's own device token: base/dissociatemodule?device_id=D&module_id=M&access_token=T, the
     * device id being the token's part before '|'. Sent as modifyModuleName sends its request.
     */
    public final void dissociateModule(String deviceApiToken, String moduleId, ResultCallback<ZonesHolder<Void>> resultCallback) {
        // The '|' is escaped because split takes a regex. "abc|xyz" gives "abc", and a token with
        // no '|' becomes the device id whole.
        String deviceId = deviceApiToken.split("\\|")[0];
        Uri.Builder builder = this.urls.baseUrl.buildUpon().appendPath("dissociatemodule").appendQueryParameter("device_id", deviceId).appendQueryParameter("module_id", moduleId);
        // Unlike the other two methods, this one sends the full device token as access_token
        // instead of currentHome().
        ModuleParamTask moduleParamTask = new ModuleParamTask(this, builder.appendQueryParameter("access_token", deviceApiToken).build().toString(), resultCallback);
        this.environment.onErrorHandler(new ErrorHandlingTask(moduleParamTask, resultCallback));
    }
}
