/*
 * Read-only interface shared by weather-station devices, adding status timestamps, capability
 * flags, reachability, place and dashboard data to Device.
 */
package com.dordatix.legacy.base.weatherstation.models.devices;

import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.legacy.base.models.devices.Device;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardData;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;

import java.util.EnumSet;

public interface WeatherStation extends Device {

  Long lastStatusStoreAt();

  Long lastSetup();

  Long setupDate();

  Boolean newFeatureAvailable();

  Place place();

  Boolean isAirQualityAvailable();

  Boolean isReachable();

  EnumSet<DataType> dataTypes();

  /**
   * Implementations may return a narrower type; HomeCoach returns DashboardDataHomeCoach.
   */
  DashboardData dashboardData();

  String stationName();

}
