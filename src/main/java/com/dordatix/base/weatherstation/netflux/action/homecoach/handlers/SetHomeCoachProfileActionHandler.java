/*
 * Applies a Home Coach profile change optimistically. The HomeCoach state gets the new profile at
 * once, while the same profile is sent to the API under the action's homeId. The action callback
 * gets onStart before the request. On success it then gets onFinish; on failure it gets onError
 * and then onFinish, and the dispatcher's error handling supplies the listener's return value.
 */
package com.dordatix.base.weatherstation.netflux.action.homecoach.handlers;

import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.models.devices.HomeCoach;
import com.dordatix.base.weatherstation.netflux.action.homecoach.actions.SetHomeCoachProfileAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class SetHomeCoachProfileActionHandler implements ActionHandler {

    private final WeatherStationApi api;

    public SetHomeCoachProfileActionHandler(WeatherStationApi api) { this.api = api; }

    @Override
    public final ActionResult handle(final Dispatcher dispatcher, Object stateArg, Object actionArg, final Action action) {
        HomeCoach state = (HomeCoach) stateArg;
        SetHomeCoachProfileAction action1 = (SetHomeCoachProfileAction) actionArg;
        // The new state is built before the request and returned whatever the request's outcome,
        // so a failed request leaves the new profile in state.
        HomeCoach newState = state.toBuilder().profile(action1.profile).build();

        action.getCallback().onStart();
        api.setHomeCoachProfile(action1.homeId, action1.profile, new GenericListener() {
            @Override public final void onResponse(Object response) { action.getCallback().onFinish(); }

            @Override public final boolean onError(RequestError error, boolean canRetry) {
                action.getCallback().onError(error, canRetry);
                action.getCallback().onFinish();

                return dispatcher.handleError(error);
            }
        });
        return new ActionResult<>(newState);
    }
}
