/*
 * Declares the common read interface for weather station modules, extending Module with naming,
 * data types, timing, reachability and dashboard data.
 */
package com.dordatix.legacy.base.weatherstation.models.modules;

import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardData;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;

import java.util.EnumSet;

public interface WeatherStationModule extends Module {
    @Override
    String name();

    EnumSet<DataType> dataTypes();

    Long lastSeenAt();

    Long lastSetup();

    Boolean isReachable();

    /**
     * Primitive-returning form of isReachable() for callers that need a plain boolean.
     */
    boolean isReachableWithCheck();

    DashboardData getDashboardData();
}
