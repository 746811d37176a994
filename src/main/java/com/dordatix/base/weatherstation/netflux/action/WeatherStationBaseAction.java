/*
 * Base of the weather station actions, holding the device id fixed at construction.
 */
package com.dordatix.base.weatherstation.netflux.action;

public class WeatherStationBaseAction {

  private final String deviceId;

  public WeatherStationBaseAction(String deviceId) {
    this.deviceId = deviceId;
  }

  public String deviceId() {
    return deviceId;
  }
}
