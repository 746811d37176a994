package com.dordatix.legacy.base.weatherstation.netflux.action.forecast.actions;

import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.netflux.action.WeatherStationBaseAction;

/**
 * Action containing the forecast of the station given by its id.
 */
public class GetForecastReceivedAction extends WeatherStationBaseAction {

  /**
   * This is an empty Forecast with no fields set when the station has no forecast; see
   * GetForecastActionHandler.
   */
  private final Forecast forecast;

  public GetForecastReceivedAction(String deviceId, Forecast forecast) {
    super(deviceId);
    this.forecast = forecast;
  }

  public Forecast forecast() {
    return forecast;
  }
}
