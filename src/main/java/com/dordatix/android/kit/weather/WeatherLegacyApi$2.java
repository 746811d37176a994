/*
 * Refresh callback for changing a device's module name. Once authManager reports success, it sends
 * a modifydeviceparam request carrying device_id, module_name and the access token read at that
 * moment, and passes the raw reply or error to the wrapped LegacyListener. A failed refresh sends
 * nothing and reports InvalidRefreshToken instead. Creating the object sends nothing; it acts only
 * when a refresh call invokes it.
 */
package com.dordatix.android.kit.weather;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.Listener;

public class WeatherLegacyApi$2 implements Listener {
    final WeatherLegacyApi api;
    final String deviceId;
    final WeatherLegacyApi.LegacyListener listener;
    final String moduleName;

    public WeatherLegacyApi$2(WeatherLegacyApi api, String deviceId, String moduleName, WeatherLegacyApi.LegacyListener legacyListener) {
        this.api = api;
        this.deviceId = deviceId;
        this.moduleName = moduleName;
        this.listener = legacyListener;
    }

    @Override
    public void onSuccess() {
        this.api.sendRequest2(this.api.urlBuilder.modifyDeviceParamBuilder()
                .appendQueryParameter("device_id", this.deviceId)
                .appendQueryParameter("module_name", this.moduleName)
                .appendQueryParameter("access_token", this.api.authManager.getAccessToken())
                .build()
                .toString(), this.listener);
    }

    @Override
    public boolean onFailure(RequestError error, boolean willRetry) {
        this.listener.onError(new RequestError("Failed on refreshing token", ErrorCode.InvalidRefreshToken));
        return true;
    }
}
