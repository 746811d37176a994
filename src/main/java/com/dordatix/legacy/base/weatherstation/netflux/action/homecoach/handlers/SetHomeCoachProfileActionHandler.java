/*
 * Applies a new profile to the home coach store at once and then sends it to the API, so the
 * returned store already holds the profile whether or not the call succeeds. The parent action's
 * tracker is started before the call and finished in both callbacks.
 */
package com.dordatix.legacy.base.weatherstation.netflux.action.homecoach.handlers;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.models.devices.HomeCoach;
import com.dordatix.legacy.base.weatherstation.netflux.action.homecoach.actions.SetHomeCoachProfileAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class SetHomeCoachProfileActionHandler implements ActionHandler<HomeCoach, SetHomeCoachProfileAction> {
    private final WeatherStationApi api;

    public SetHomeCoachProfileActionHandler(WeatherStationApi api) {
        this.api = api;
    }

    @Override
    public ActionResult<HomeCoach> execute(final Dispatcher<?> dispatcher, HomeCoach store, final SetHomeCoachProfileAction action,
                                           final Action<?> parentAction) {
        //Update store
        HomeCoach newHomeCoach = store.toBuilder().profile(action.getProfile()).build();

        //Make api call
        parentAction.tracker().onStart();
        // The listener only finishes the tracker or reports the error; it dispatches no action, so
        // the store is not changed again from here.
        api.setHomeCoachProfile(action.getDeviceId(), action.getProfile(), new GenericListener<GenericResponse<Void>>() {
            @Override
            public void onSuccess(GenericResponse<Void> response) {
                parentAction.tracker().onFinish();
            }

            @Override
            public boolean onFailure(RequestError error, boolean handled) {
                //Broadcast any error and return result
                handled |= parentAction.tracker().onError(action, error, handled);
                parentAction.tracker().onFinish();
                // The error is given to the tracker with the profile action but broadcast with the
                // parent action; the handled flag is OR-ed, so it stays true once set.
                return dispatcher.broadcastError(parentAction, error, handled);
            }
        });


        return new ActionResult<>(newHomeCoach);
    }
}
