/*
 * Describes a rain-gauge weather-station module as an immutable value; builder() creates an
 * AutoValue_WeatherStationRainGauge.Builder, which implements the abstract accessors declared
 * here. Each accessor and its matching Builder setter carry the same MapperProperty key, so when a
 * key changes, both places should change together. The Builder constructor presets id, type and
 * firmware, so these hold a value even if the caller never sets them. getDashboardData hands the
 * rain readings to callers that only know the general DashboardData type.
 */
package com.dordatix.legacy.base.weatherstation.models.modules;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardData;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRainGauge;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;

import java.io.Serializable;
import java.util.EnumSet;

@MapperTypeName(a = "NAModule3")
@MapperDeserialize(d = AutoValue_WeatherStationRainGauge.Builder.class)
public abstract class WeatherStationRainGauge implements WeatherStationModule, Serializable {

    /**
     * Each call returns a new, independent builder that already holds the defaults from the
     * Builder constructor.
     */
    public static WeatherStationRainGauge.Builder builder() {
        return new AutoValue_WeatherStationRainGauge.Builder();
    }

    @MapperProperty(a="dashboard_data")
    public abstract DashboardDataRainGauge dashboardData();

    @MapperProperty(a="battery_vp")
    public abstract Integer battery();

    @MapperProperty(a="rf_status")
    public abstract Integer rfStatus();

    @Override
    @MapperProperty(a="reachable")
    public abstract Boolean isReachable();

    @Override
    @MapperProperty(a="data_type")
    public abstract EnumSet<DataType> dataTypes();

    /**
     * Unlike the other numeric fields, this one is a primitive int, so it can never be null; the
     * Builder starts it at 0.
     */
    @MapperProperty(a="firmware")
    public abstract int firmware();

    @Override
    @MapperProperty(a="_id")
    public abstract String id();

    @MapperProperty(a="last_message")
    public abstract Long lastMessageAt();

    @Override
    @MapperProperty(a="last_seen")
    public abstract Long lastSeenAt();

    @Override
    @MapperProperty(a="last_setup")
    public abstract Long lastSetup();

    @Override
    @MapperProperty(a="module_name")
    public abstract String name();

    @Override
    @MapperProperty(a="type")
    public abstract ModuleType type();

    @Override
    public boolean isReachableWithCheck() {
        // The null check must run first, because unboxing a null Boolean throws
        // NullPointerException; null therefore counts as unreachable. For example, null gives
        // false, FALSE gives false and TRUE gives true.
        return isReachable() != null && isReachable();
    }

    @Override
    public abstract WeatherStationRainGauge.Builder toBuilder();

    /**
     * With an empty prefix, Jackson matches the bare setter names such as dashboardData, rather
     * than looking for a "with" prefix.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder implements com.dordatix.legacy.base.models.modules.Module.Builder {

        /**
         * These defaults are plain setter calls, so any later call to id, type or firmware
         * overwrites them.
         */
        Builder() {
            id("");
            type(ModuleType.WeatherStationRainGauge);
            firmware(0);
        }

        @MapperProperty(a="dashboard_data")
        public abstract Builder dashboardData(DashboardDataRainGauge d);

        @MapperProperty(a="battery_vp")
        public abstract Builder battery(Integer b);

        @MapperProperty(a="rf_status")
        public abstract Builder rfStatus(Integer b);

        @MapperProperty(a="firmware")
        public abstract Builder firmware(int i);

        @Override
        @MapperProperty(a="_id")
        public abstract Builder id(String i);

        @Override
        @MapperProperty(a="module_name")
        public abstract Builder name(String n);

        @MapperProperty(a="type")
        public abstract Builder type(ModuleType t);

        @MapperProperty(a="data_type")
        public abstract Builder dataTypes(EnumSet<DataType> c);

        @MapperProperty(a="last_message")
        public abstract Builder lastMessageAt(Long timestamp);

        @MapperProperty(a="last_seen")
        public abstract Builder lastSeenAt(Long timestamp);

        @MapperProperty(a="last_setup")
        public abstract Builder lastSetup(Long timestamp);

        @MapperProperty(a="reachable")
        public abstract Builder isReachable(Boolean r);

        @Override
        public abstract WeatherStationRainGauge build();
    }

    /**
     * Delegates to dashboardData(), so both methods always return the same object.
     */
    @Override
    public DashboardData getDashboardData() {
        return dashboardData();
    }
}
