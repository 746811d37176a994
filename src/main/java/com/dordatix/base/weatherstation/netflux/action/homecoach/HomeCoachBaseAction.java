package com.dordatix.base.weatherstation.netflux.action.homecoach;

import com.dordatix.base.weatherstation.netflux.action.WeatherStationBaseAction;

/**
 * Base of the actions on one home coach. The caller sets homeId, the id of the home coach, after
 * creating the action.
 */
public class HomeCoachBaseAction extends WeatherStationBaseAction {

    public String homeId;

    public HomeCoachBaseAction() {
        super(null);
    }

    /** The home coach the action is for. */
    @Override
    public String deviceId() {
        return homeId;
    }
}
