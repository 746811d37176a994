/*
 * Describes an indoor weather station module as an abstract immutable value. Each accessor maps to
 * an input key through MapperProperty, and deserialization is routed to the
 * AutoValue_WeatherStationIndoor.Builder class named in MapperDeserialize. Values arrive through
 * the nested Builder: its constructor presets id, type and firmware, the setters fill in the rest,
 * and build() yields the instance. The class also fulfils WeatherStationModule by turning a
 * nullable reachability flag into a plain boolean and by exposing its typed dashboard data under
 * the shared DashboardData type.
 */
package com.dordatix.legacy.base.weatherstation.models.modules;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardData;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataIndoorModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;

import java.io.Serializable;
import java.util.EnumSet;

@MapperTypeName(a = "NAModule4")
@MapperDeserialize(d = AutoValue_WeatherStationIndoor.Builder.class)
public abstract class WeatherStationIndoor implements WeatherStationModule, Serializable {
    @Override
    @MapperProperty(a = "_id")
    public abstract String id();

    @Override
    @MapperProperty(a = "type")
    public abstract ModuleType type();

    @Override
    @MapperProperty(a = "module_name")
    public abstract String name();

    /**
     * Primitive int, so this value is always present, unlike the boxed fields that follow.
     */
    @MapperProperty(a = "firmware")
    public abstract int firmware();

    @MapperProperty(a = "last_message")
    public abstract Long lastMessageAt();

    @MapperProperty(a = "rf_status")
    public abstract Integer rfStatus();

    @MapperProperty(a = "battery_vp")
    public abstract Integer battery();

    @Override
    @MapperProperty(a = "data_type")
    public abstract EnumSet<DataType> dataTypes();

    @Override
    @MapperProperty(a = "last_seen")
    public abstract Long lastSeenAt();

    @Override
    @MapperProperty(a = "last_setup")
    public abstract Long lastSetup();

    @Override
    @MapperProperty(a = "reachable")
    public abstract Boolean isReachable();

    @MapperProperty(a = "dashboard_data")
    public abstract DashboardDataIndoorModule dashboardData();

    /**
     * Treats an unknown reachability (null) as false; otherwise it unboxes the stored flag, so
     * Boolean.TRUE gives true.
     */
    @Override
    public boolean isReachableWithCheck() {
        if (isReachable() == null) {
            return false;
        } else {
            return isReachable();
        }
    }

    /**
     * Returns the same object as dashboardData(), widened to DashboardData so that callers working
     * through WeatherStationModule need not know the indoor type.
     */
    @Override
    public DashboardData getDashboardData() {
        return dashboardData();
    }

    @Override
    public abstract Builder toBuilder();

    /**
     * Starts a new builder that already carries the presets from the Builder constructor.
     */
    public static Builder builder() {
        return new AutoValue_WeatherStationIndoor.Builder();
    }

    /**
     * The empty prefix tells Jackson that the setters are named after the properties themselves,
     * with no with prefix.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder implements Module.Builder {
        /**
         * Presets id, type and firmware, with type fixed to ModuleType.WeatherStationIndoor, so a
         * builder that never receives those keys still has values for them. Setter calls made
         * later replace the presets.
         */
        Builder() {
            id("");
            type(ModuleType.WeatherStationIndoor);
            firmware(0);
        }

        @Override
        @MapperProperty(a = "_id")
        public abstract Builder id(String id);

        @MapperProperty(a = "type")
        public abstract Builder type(ModuleType type);

        @Override
        @MapperProperty(a = "module_name")
        public abstract Builder name(String name);

        @MapperProperty(a = "firmware")
        public abstract Builder firmware(int firmware);

        @MapperProperty(a = "last_message")
        public abstract Builder lastMessageAt(Long lastMessageAt);

        @MapperProperty(a = "rf_status")
        public abstract Builder rfStatus(Integer rfStatus);

        @MapperProperty(a = "battery_vp")
        public abstract Builder battery(Integer battery);

        @MapperProperty(a = "data_type")
        public abstract Builder dataTypes(EnumSet<DataType> dataTypes);

        @MapperProperty(a = "last_seen")
        public abstract Builder lastSeenAt(Long lastSeenAt);

        @MapperProperty(a = "last_setup")
        public abstract Builder lastSetup(Long lastSetup);

        @MapperProperty(a = "reachable")
        public abstract Builder isReachable(Boolean isReachable);

        @MapperProperty(a = "dashboard_data")
        public abstract Builder dashboardData(DashboardDataIndoorModule dashboardData);

        /**
         * Narrows the result to WeatherStationIndoor so callers need no cast.
         */
        @Override
        public abstract WeatherStationIndoor build();
    }

}
