/*
 * Supplies the App base class with this app's identity and settings. The name and base URL are
 * read once in the constructor, from a string resource and from DomainUrl. The version,
 * credentials, app type and debug flags are fixed values.
 */
package com.dordatix.dordatix.v2;

import android.content.Context;

import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.api.AppType;
import com.dordatix.api.R;
import com.dordatix.base.kit.App;
import com.dordatix.base.model.AppData;
import com.dordatix.dordatix.notification.WeatherStationNotificationViewConfig;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.config.DomainUrl;

public class WeatherApp extends App<AppData> {
    private final String appNameText;
    private final String baseUrlValue;

    /**
     * Both values are captured here, so baseUrl does not see later changes to what DomainUrl
     * returns.
     */
    public WeatherApp(Context app, DomainUrl domainUrl) {
        this.appNameText = app.getString(R.string.app_name);
        this.baseUrlValue = domainUrl.getUrl();
    }

    @Override
    public String appName() {
        return this.appNameText;
    }

    @Override
    public String versionName() {
        return String.valueOf("2.7.5.5");
    }

    @Override
    public String dordatixClientId() {
        return "YOUR_CLIENT_ID";
    }

    @Override
    public String dordatixClientSecret() {
        return "YOUR_CLIENT_SECRET";
    }

    @Override
    public String dordatixPlatformKey() {
        return "YOUR_PLATFORM_KEY";
    }

    @Override
    public String dordatixAuthenticationPrefix() {
        NABaseApp.getLogicCtrl();
        return null;
    }

    @Override
    public AppType appType() {
        return AppType.WeatherStation;
    }

    @Override
    public int versionCode() {
        return 3207505;
    }

    @Override
    public String baseUrl() {
        return this.baseUrlValue;
    }

    @Override
    public String gcmSenderId() {
        return "YOUR_GCM_SENDER_ID";
    }

    @Override
    public NotificationViewConfig getNotificationViewConfig() {
        // A new notification config is built on every call.
        return new WeatherStationNotificationViewConfig();
    }

    @Override
    public boolean debugClient() {
        // The debug client is off, and debugClientToken likewise returns no token.
        return false;
    }

    @Override
    public String debugClientToken() {
        return null;
    }

    @Override
    public void clearData() {

    }

    @Override
    public int getNetworkSecurityConfiguration() {
        return 0;
    }
}
