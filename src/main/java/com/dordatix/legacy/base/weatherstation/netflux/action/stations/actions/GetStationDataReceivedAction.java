package com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.netflux.action.WeatherStationBaseAction;
import com.google.common.collect.ImmutableList;

/**
 * Action containing all weather stations if no device id is provided or the
 * weather stations received for the given device id otherwise.
 */
public class GetStationDataReceivedAction extends WeatherStationBaseAction {

  /**
   * With a null device id, this list replaces the whole store. Otherwise it replaces only the
   * stored stations with the same ids; see GetStationDataReceivedActionHandler.
   */
  private final ImmutableList<WeatherStation> weatherStations;

  public GetStationDataReceivedAction(String deviceId, ImmutableList<WeatherStation> weatherStations) {
    super(deviceId);
    this.weatherStations = weatherStations;
  }

  public ImmutableList<WeatherStation> weatherStations() {
    return weatherStations;
  }
}
