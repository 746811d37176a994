/*
 * Describes a station data request: a null device id asks for the whole station list, otherwise
 * for one station, optionally limited to some device types. The shorter constructors leave the
 * device id and types null and include favorites.
 */
package com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions;

import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.weatherstation.netflux.action.WeatherStationBaseAction;

import java.util.EnumSet;

public class GetStationDataAction extends WeatherStationBaseAction {

  private final EnumSet<DeviceType> deviceTypes;
  private final boolean favoritesIncluded;

  public GetStationDataAction() {
    this(null, null);
  }

  public GetStationDataAction(String deviceId) {
    this(deviceId, null);
  }

  public GetStationDataAction(EnumSet<DeviceType> deviceTypes) {
    this(null, deviceTypes);
  }

  public GetStationDataAction(String deviceId, EnumSet<DeviceType> deviceTypes) {
    this(deviceId, deviceTypes, true);
  }

  /**
   * favoritesIncluded is passed to the request manager as given; only this constructor can set it
   * to false.
   */
  public GetStationDataAction(String deviceId, EnumSet<DeviceType> deviceTypes, boolean favoritesIncluded) {
    super(deviceId);
    this.deviceTypes = deviceTypes;
    this.favoritesIncluded = favoritesIncluded;
  }

  public EnumSet<DeviceType> getDeviceTypes() {
    return deviceTypes;
  }

  public boolean areFavoritesIncluded() {
    return favoritesIncluded;
  }
}
