/*
 * Requests station data and turns the response into dispatched actions instead of returning new
 * state: the store comes back unchanged with no follow-up actions. One listener serves both
 * request paths, chosen by whether the action has a device id. On success the user and the weather
 * stations found in the body are dispatched together, and the GetStationDataReceivedAction keeps
 * the requested device id so its handler knows whether to replace or merge the stored list. The
 * parent tracker is started before the request and finished in each callback.
 */
package com.dordatix.legacy.base.weatherstation.netflux.action.stations.handlers;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.models.devices.Device;
import com.dordatix.legacy.base.netflux.action.actions.user.GetUserReceivedAction;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.weatherstation.api.models.StationsData;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataReceivedAction;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;

public class GetStationDataActionHandler implements ActionHandler<ImmutableList<WeatherStation>, GetStationDataAction> {

  private final WeatherStationRequestManager requestManager;

  public GetStationDataActionHandler(WeatherStationRequestManager requestManager) {
    this.requestManager = requestManager;
  }

  @Override
  public ActionResult<ImmutableList<WeatherStation>> execute(final Dispatcher<?> dispatcher, ImmutableList<WeatherStation> store, final GetStationDataAction action, final Action<?> parentAction) {
    parentAction.tracker().onStart();

    GenericListener<GenericResponse<StationsData>> listener = new GenericListener<GenericResponse<StationsData>>() {
      @Override
      public void onSuccess(GenericResponse<StationsData> genericResponse) {
        if (genericResponse.body() != null) {
          // Both actions go into one list so they are dispatched in a single call; if the body has
          // neither a user nor devices, an empty list is still dispatched.
          ArrayList<Object> actions = new ArrayList<>();

          if (genericResponse.body().user() != null) {
            actions.add(new GetUserReceivedAction(genericResponse.body().user()));
          }

          // ImmutableList.copyOf rejects null elements, so the nulls from the lazy transform view
          // must be filtered out before the copy. For example, devices [station s1, other device
          // d2, station s3] give [s1, s3].
          if (genericResponse.body().devices() != null) {
            // A device that is not a weather station maps to null and is left out.
            ImmutableList<WeatherStation> weatherStations = ImmutableList.copyOf(Collections2.filter(
                Collections2.transform(genericResponse.body().devices(),
                    new Function<Device, WeatherStation>() {

                      @Override
                      public WeatherStation apply(Device device) {
                        if (device instanceof WeatherStation) {
                          return WeatherStation.class.cast(device);
                        } else {
                          return null;
                        }
                      }
                    }), Predicates.notNull()));
            // With devices present but no weather stations among them, an empty list is still
            // dispatched, which empties the store when no device id was requested.
            actions.add(new GetStationDataReceivedAction(action.deviceId(), weatherStations));
          }

          dispatcher.dispatchActions(actions, parentAction.tracker());
        }

        parentAction.tracker().onFinish();
      }

      @Override
      public boolean onFailure(RequestError requestError, boolean handled) {
        handled |= parentAction.tracker().onError(action, requestError, handled);
        parentAction.tracker().onFinish();
        return dispatcher.broadcastError(parentAction, requestError, handled);
      }
    };

    // A null device id selects the full list request; otherwise only that station is requested,
    // with the same type filter and favorites flag.
    if (action.deviceId() == null) {
      this.requestManager.requestWeatherStationList(action.getDeviceTypes(), action.areFavoritesIncluded(), listener);
    } else {
      this.requestManager.requestWeatherStation(action.deviceId(), action.getDeviceTypes(), action.areFavoritesIncluded(), listener);
    }

    return new ActionResult<>(store, Collections.<Action<?>>emptyList());
  }
}
