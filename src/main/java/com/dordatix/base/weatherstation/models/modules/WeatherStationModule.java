package com.dordatix.base.weatherstation.models.modules;

import com.dordatix.base.models.modules.Module;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;

import java.util.EnumSet;

/**
 * A module of a weather station (outdoor, wind gauge, rain gauge or additional indoor module), as
 * listed under the "modules" of its main station.
 */
public interface WeatherStationModule extends Module {

    @Override
    String name();

    /** The measure types the module reports. */
    EnumSet<DataType> dataTypes();

    /** When the station last heard from the module (seconds); null if never. */
    Long lastSeenAt();
}
