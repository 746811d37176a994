/*
 * Holds fixed application parameters for the weather station app. Each method returns a constant,
 * so the app type, version code, version name and sender id never change at runtime.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.api.AppType;
import com.dordatix.legacy.base.tools.ApplicationParameters;

public class WeatherStationApplicationParameters implements ApplicationParameters {
    @Override
    public AppType appType() {
        return AppType.WeatherStation;
    }

    @Override
    public int appVersionCode() {
        return 3207505;
    }

    @Override
    public String appVersionName() {
        return "2.7.5.5";
    }

    @Override
    public String gcmSenderId() {
        return "1:000000000000:android:0000000000000000";
    }
}
