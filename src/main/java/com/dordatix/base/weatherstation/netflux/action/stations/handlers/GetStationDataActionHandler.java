/*
 * Starts an asynchronous station-data request and turns its answer into follow-up actions. handle
 * chooses the all-stations or the single-home request by homeId and returns the list state
 * unchanged. The listener does the update: when the response has a body, it dispatches a
 * GetUserReceivedAction and a GetStationDataReceivedAction in one batch, and
 * GetStationDataReceivedActionHandler then merges the stations into state. The action callback
 * gets onStart before the request and onFinish after either outcome.
 */
package com.dordatix.base.weatherstation.netflux.action.stations.handlers;

import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import com.dordatix.base.models.devices.Device;
import com.dordatix.legacy.base.netflux.action.actions.user.GetUserReceivedAction;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.weatherstation.api.models.StationsData;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.base.weatherstation.netflux.action.stations.actions.GetStationDataReceivedAction;
import com.dordatix.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Requests the weather station data, for all stations or for a single home,
 * and dispatches the received user and weather stations.
 */
public class GetStationDataActionHandler implements ActionHandler {

    private final WeatherStationRequestManager requestManager;

    public GetStationDataActionHandler(WeatherStationRequestManager requestManager) { this.requestManager = requestManager; }

    @Override
    public final ActionResult handle(final Dispatcher dispatcher, Object stateArg, Object actionArg, final Action action) {
        ImmutableList<WeatherStation> state = (ImmutableList<WeatherStation>) stateArg;
        final GetStationDataAction action1 = (GetStationDataAction) actionArg;

        action.getCallback().onStart();
        GenericListener<GenericResponse<StationsData>> listener = new GenericListener<GenericResponse<StationsData>>() {
            @Override public final void onResponse(GenericResponse<StationsData> response) {
                // A null body skips all dispatching but still finishes the callback.
                if (response.body() != null) {
                    // Dispatch the received user
                    List<Object> actions = new ArrayList<>();
                    if (response.body().user() != null) {
                        actions.add(new GetUserReceivedAction(response.body().user()));
                    }

                    // Dispatch the received weather stations
                    if (response.body().devices() != null) {
                        // transform maps each device to itself if it is a WeatherStation and to
                        // null otherwise, and notNull then drops the nulls; for example, devices
                        // [station A, other device B, station C] yield [A, C].
                        // ImmutableList.copyOf takes a snapshot of these lazy filtered views.
                        ImmutableList<WeatherStation> stations = ImmutableList.copyOf(Collections2.filter(Collections2.transform(
                                response.body().devices(), new Function<Device, WeatherStation>() {
                                    @Override public WeatherStation apply(Device input) {
                                        return input instanceof WeatherStation ? (WeatherStation) input : null;
                                    }
                                }), Predicates.notNull()));
                        // Passing the request's homeId tells the received handler whether to
                        // replace the whole list or to merge by station id.
                        actions.add(new GetStationDataReceivedAction(action1.homeId, stations));
                    }
                    // Whichever actions were built go out in a single dispatch with the original
                    // callback; if the body had neither a user nor devices, the list is empty.
                    dispatcher.dispatch(actions, action.getCallback());
                }

                action.getCallback().onFinish();
            }

            @Override public final boolean onError(RequestError error, boolean canRetry) {
                action.getCallback().onError(error, canRetry);
                action.getCallback().onFinish();

                return dispatcher.handleError(error);
            }
        };

        if (action1.homeId == null) {
            requestManager.getStationsData(action1.deviceTypes, action1.active, listener);
        } else {
            requestManager.getHomeStationsData(
                    action1.homeId, action1.deviceTypes, action1.active, listener);
        }

        // The state is returned untouched with no follow-up actions, because the station list
        // changes only when the received action is handled later.
        return new ActionResult<>(state, Collections.emptyList());
    }
}
