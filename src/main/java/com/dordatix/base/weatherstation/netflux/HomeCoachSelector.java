/*
 * Accepts a station when it is the home coach that the action names.
 */
package com.dordatix.base.weatherstation.netflux;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.netflux.action.homecoach.HomeCoachBaseAction;
import com.dordatix.utils.tools.CollectionUtils;

/**
 * Selects the home coach targeted by a {@link HomeCoachBaseAction}
 */
class HomeCoachSelector implements CollectionUtils.CollectionSelector<WeatherStation> {
    final HomeCoachReducer owner;
    final HomeCoachBaseAction action;

    HomeCoachSelector(HomeCoachReducer owner,
                      HomeCoachBaseAction action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final boolean select(WeatherStation element) {
        // The id is compared first, so id() must not be null. A station with the right id but
        // another DeviceType is rejected.
        return element.id().equals(action.deviceId()) && element.type() == DeviceType.HomeCoach;
    }
}
