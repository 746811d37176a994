package com.dordatix.base.weatherstation.models.devices;

import com.dordatix.base.models.common.Place;
import com.dordatix.base.models.devices.Device;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;

import java.util.EnumSet;

/**
 * Accessors shared by the station types (main station and home coach). All return boxed or object
 * types, so any of them may return null.
 */
public interface WeatherStation extends Device {

    Long lastStatusStoreAt();

    Boolean newFeatureAvailable();

    Place place();

    Boolean isAirQualityAvailable();

    EnumSet<DataType> dataTypes();

    String stationName();
}
