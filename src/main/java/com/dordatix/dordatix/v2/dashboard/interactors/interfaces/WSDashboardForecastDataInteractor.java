package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardForecastData;

/**
 * Results are delivered as WSDashboardForecastData through the BaseInteractor contract, and each
 * call picks the station.
 */
public interface WSDashboardForecastDataInteractor extends BaseInteractor<WSDashboardForecastData> {
  /**
   * Sets the station to observe
   *
   * @param stationId             the station id
   * @param refreshFallbackEnable enable fallback refresh if true
   */
  void refreshForecast(String stationId, boolean refreshFallbackEnable);
}
