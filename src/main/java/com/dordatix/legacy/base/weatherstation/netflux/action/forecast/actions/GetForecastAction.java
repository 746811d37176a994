package com.dordatix.legacy.base.weatherstation.netflux.action.forecast.actions;

import com.dordatix.legacy.base.weatherstation.netflux.action.WeatherStationBaseAction;

/**
 * Asks for the forecast of one station. The result is stored under the device id only, not the
 * module id; see GetForecastActionHandler.
 */
public class GetForecastAction extends WeatherStationBaseAction {

  private final String moduleId;
  private final boolean askAirQuality;

  /**
   * Instantiates a get forecast action to request the forecast of the given station, asking for air quality.
   *
   * @param deviceId the id of the station
   * @param moduleId the id of the module
   */
  public GetForecastAction(String deviceId, String moduleId) {
    // Asks for air quality by default.
    this(deviceId, moduleId, true);
  }

  /**
   * Instantiates a get forecast action to request the forecast of the given station.
   *
   * @param deviceId      the id of the station
   * @param moduleId      the id of the module
   * @param askAirQuality true to ask for the air quality forecast
   */
  public GetForecastAction(String deviceId, String moduleId, boolean askAirQuality) {
    super(deviceId);
    this.moduleId = moduleId;
    this.askAirQuality = askAirQuality;
  }

  public String moduleId() {
    return moduleId;
  }

  public boolean askAirQuality() {
    return askAirQuality;
  }
}
