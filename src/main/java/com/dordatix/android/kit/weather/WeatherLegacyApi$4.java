/*
 * Refresh callback for the checkdoublemac request. Once authManager reports success, it appends
 * checkdoublemac directly to the base URI and sends the refreshed user access token, the device
 * access token and the firmware version as fw. The raw reply or error goes to the wrapped
 * LegacyListener through sendRequest2. A failed refresh sends no request and reports
 * InvalidRefreshToken; building the object alone sends nothing.
 */
package com.dordatix.android.kit.weather;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.Listener;

public class WeatherLegacyApi$4 implements Listener {
    final WeatherLegacyApi api;
    final String accessTokenDevice;
    final String firmwareVersion;
    final WeatherLegacyApi.LegacyListener listener;

    public WeatherLegacyApi$4(WeatherLegacyApi api, String accessTokenDevice, String firmwareVersion, WeatherLegacyApi.LegacyListener legacyListener) {
        this.api = api;
        this.accessTokenDevice = accessTokenDevice;
        this.firmwareVersion = firmwareVersion;
        this.listener = legacyListener;
    }

    @Override
    public void onSuccess() {
        this.api.sendRequest2(this.api.urlBuilder.uri.buildUpon()
                .appendPath("checkdoublemac")
                .appendQueryParameter("access_token", this.api.authManager.getAccessToken())
                .appendQueryParameter("access_token_device", this.accessTokenDevice)
                .appendQueryParameter("fw", this.firmwareVersion)
                .build()
                .toString(), this.listener);
    }

    @Override
    public boolean onFailure(RequestError error, boolean willRetry) {
        this.listener.onError(new RequestError("Failed on refreshing token", ErrorCode.InvalidRefreshToken));
        return true;
    }
}
