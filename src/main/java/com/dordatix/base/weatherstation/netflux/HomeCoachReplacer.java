package com.dordatix.base.weatherstation.netflux;

import com.google.common.base.Function;

import com.dordatix.base.weatherstation.models.devices.HomeCoach;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.netflux.action.homecoach.HomeCoachBaseAction;

/**
 * Swaps in the updated coach for the station whose id equals the action's deviceId; matching is by
 * id together with the type check the selector makes.
 */
class HomeCoachReplacer implements Function<WeatherStation, WeatherStation> {
    final HomeCoachMapper owner;
    final HomeCoachBaseAction action;
    final HomeCoach coach;

    HomeCoachReplacer(HomeCoachMapper owner,
                      HomeCoachBaseAction action,
                      HomeCoach coach) {
        this.owner = owner;
        this.action = action;
        this.coach = coach;
    }

    @Override
    public WeatherStation apply(WeatherStation input) {
        if (input instanceof HomeCoach && input.id().equals(action.deviceId())) {
            return coach;
        }
        return input;
    }
}
