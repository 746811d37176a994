/*
 * Finds the home coach an action targets by running HomeCoachSelector over the station list, and
 * rejects the action when no station matches.
 */
package com.dordatix.base.weatherstation.netflux;

import com.dordatix.base.weatherstation.models.devices.HomeCoach;
import com.dordatix.base.weatherstation.netflux.action.homecoach.HomeCoachBaseAction;
import com.dordatix.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.netflux.dispatchers.BaseDispatcher;
import com.dordatix.netflux.exceptions.InvalidActionParametersException;
import com.dordatix.utils.tools.CollectionUtils;

/**
 * Reduces the home coach targeted by a {@link HomeCoachBaseAction} from a {@link BaseWeatherStationData}
 */
class HomeCoachReducer implements BaseDispatcher.Reducer<BaseWeatherStationData, HomeCoachBaseAction, HomeCoach> {
    final WeatherStationNetfluxDefault netfluxDefault;

    HomeCoachReducer(WeatherStationNetfluxDefault netfluxDefault) {
        this.netfluxDefault = netfluxDefault;
    }

    @Override
    public final HomeCoach reduce(BaseWeatherStationData input,
                                       HomeCoachBaseAction params) throws InvalidActionParametersException {
        // The selector checks that type() is HomeCoach, so this cast relies on every station of
        // that type being a HomeCoach instance.
        HomeCoach result = (HomeCoach) CollectionUtils.find(
                input.getWeatherStations(),
                new HomeCoachSelector(this, params));
        if (result != null) {
            return result;
        }

        // A deviceId that matches no home coach ends here, including one that names a station of
        // another type. The action is attached to the exception.
        throw new InvalidActionParametersException("Invalid HomeCoach deviceId", params);
    }
}
