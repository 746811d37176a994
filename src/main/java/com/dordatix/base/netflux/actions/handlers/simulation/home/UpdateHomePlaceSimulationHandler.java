/*
 * Builds an updated copy of the home from a place request and sends it on in an asynchronous
 * update action, while returning the current state unchanged. Coordinates are always replaced;
 * altitude, country code and time zone replace the existing values only when the request supplies
 * them.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeAsyncAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomePlaceAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.TimeZone;

public class UpdateHomePlaceSimulationHandler implements ActionHandler<Home,UpdateHomePlaceAction> {

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state, UpdateHomePlaceAction action,
            Action<?> parentAction) {

        Home.Builder newHomeBuilder = state.toBuilder();
        ImmutableList.Builder<Double> newCoordinatesBuilder = ImmutableList.builder();

        Float altitude = action.getAltitude();
        String countryCode = action.getCountry();
        TimeZone timeZone = action.getTimeZone();

        // The list is ordered longitude first, then latitude, and both are cast to double.
        newCoordinatesBuilder.add((double)action.getLon());
        newCoordinatesBuilder.add((double)action.getLat());
        newHomeBuilder.coordinates(newCoordinatesBuilder.build());

        if (altitude != null) {
            // Math.round makes the altitude a whole number, rounding halves up: 12.5 becomes 13
            // and -12.5 becomes -12.
            newHomeBuilder.altitude(Math.round(altitude));
        }
        if (countryCode != null) {
            newHomeBuilder.countryCode(countryCode);
        }

        if (timeZone != null) {
            newHomeBuilder.timeZone(timeZone);
        }


        return new ActionResult<Home>(state,
                new UpdateHomeAsyncAction(newHomeBuilder.build()));
    }

}
