/*
 * Base for home coach actions; getDeviceId() returns the same value as the inherited deviceId().
 */
package com.dordatix.legacy.base.weatherstation.netflux.action.homecoach;

import com.dordatix.legacy.base.weatherstation.netflux.action.WeatherStationBaseAction;

public class HomeCoachBaseAction extends WeatherStationBaseAction {

    public HomeCoachBaseAction(String deviceId) {
        super(deviceId);
    }

    public String getDeviceId() {
        return super.deviceId();
    }

}
