/*
 * Defines an immutable main weather-station device value, built through the nested abstract
 * Builder; builder() returns its concrete form, AutoValue_WeatherStationMain.Builder. The Builder
 * constructor seeds an empty id, the WeatherStation type and isPublicDataOnly false, and later
 * setter calls overwrite them. The Device-level name and modules calls are routed onto stationName
 * and weatherStationModules, and on the read side name() and modules() map back from those station
 * fields, so each pair carries one value. Builder setters and accessors carry matching
 * MapperProperty keys, while isPublicDataOnly has none on either side.
 */
package com.dordatix.legacy.base.weatherstation.models.devices;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.legacy.base.models.devices.Device;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataMain;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;

import java.io.Serializable;
import java.util.EnumSet;

@MapperTypeName(a = "NAMain")
@MapperDeserialize(d = AutoValue_WeatherStationMain.Builder.class)
public abstract class WeatherStationMain implements WeatherStation, Serializable {

    /**
     * With an empty prefix, Jackson takes builder methods named after the property itself, such as
     * id(...) or stationName(...), rather than expecting a with prefix.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public abstract static class Builder implements Device.Builder {

        /**
         * Builder has only this constructor, so every subclass constructor runs it and each new
         * builder starts with these three values before any setter is called.
         */
        Builder() {
            id("");
            type(DeviceType.WeatherStation);
            isPublicDataOnly(false);
        }

        @Override
        public Builder name(final String name) {
            // name and stationName fill the same property, so whichever of the two is called last
            // decides the station name.
            return stationName(name);
        }

        @MapperProperty(a = "_id")
        @Override
        public abstract Builder id(String value);

        @MapperProperty(a = "type")
        public abstract Builder type(DeviceType value);

        /*
         * Weather station specific
         */
        @MapperProperty(a = "station_name")
        public abstract Builder stationName(String value);

        /**
         * Filters, then casts, through lazy views, and ImmutableList.copyOf takes one snapshot
         * that keeps the input order; for example [station module A, other module B, station
         * module C] becomes [A, C], and other module types are silently discarded.
         */
        @Override
        public Builder modules(ImmutableList<Module> modules) {
            // Keep only the weather station modules
            return weatherStationModules(ImmutableList.copyOf(Collections2.transform(Collections2.filter(modules, new Predicate<Module>() {
                @Override
                public boolean apply(final Module module) {
                    // instanceof is false for null, so null entries are dropped here too and never
                    // reach copyOf.
                    return module instanceof WeatherStationModule;
                }
            }), new Function<Module, WeatherStationModule>() {
                @Override
                public WeatherStationModule apply(final Module input) {
                    // The cast cannot fail, because only WeatherStationModule instances pass the
                    // filter above.
                    return (WeatherStationModule) input;
                }
            })));
        }

        @MapperProperty(a = "home_id")
        public abstract Builder homeId(String homeId);

        @MapperProperty(a = "home_name")
        public abstract Builder homeName(String homeName);

        @MapperProperty(a = "module_name")
        public abstract Builder moduleName(String value);

        @MapperProperty(a = "modules")
        public abstract Builder weatherStationModules(ImmutableList<WeatherStationModule> modules);

        @MapperProperty(a = "last_status_store")
        public abstract Builder lastStatusStoreAt(Long value);

        @MapperProperty(a = "date_setup")
        public abstract Builder setupDate(Long value);

        @MapperProperty(a = "last_setup")
        public abstract Builder lastSetup(Long value);

        @MapperProperty(a = "data_type")
        public abstract Builder dataTypes(EnumSet<DataType> value);

        @MapperProperty(a = "place")
        public abstract Builder place(Place value);

        @MapperProperty(a = "new_feature_avail")
        public abstract Builder newFeatureAvailable(Boolean value);

        @MapperProperty(a = "dashboard_data")
        public abstract Builder dashboardData(DashboardDataMain value);

        @MapperProperty(a = "reachable")
        public abstract Builder isReachable(Boolean value);

        @MapperProperty(a = "read_only")
        public abstract Builder isReadOnly(Boolean value);

        @MapperProperty(a = "air_quality_available")
        public abstract Builder isAirQualityAvailable(Boolean value);

        /**
         * Unlike the other setters, this one has no MapperProperty key, so its value comes from
         * the constructor default or from an explicit call.
         */
        public abstract Builder isPublicDataOnly(Boolean value);

        @MapperProperty(a = "public_ext_data")
        public abstract Builder publicStation(Boolean value);

        @MapperProperty(a = "favorite")
        public abstract Builder favorite(Boolean value);

        @Override
        public abstract WeatherStationMain build();
    }

    /**
     * The concrete builder's constructor runs the Builder constructor, so the returned builder
     * already holds the empty id, the WeatherStation type and isPublicDataOnly false.
     */
    public static Builder builder() {
        return new AutoValue_WeatherStationMain.Builder();
    }

    @MapperProperty(a = "module_name")
    public abstract String moduleName();

    @MapperProperty(a = "home_id")
    public abstract String homeId();

    @MapperProperty(a = "home_name")
    public abstract String homeName();

    @MapperProperty(a = "modules")
    public abstract ImmutableList<WeatherStationModule> weatherStationModules();

    @Override
    public ImmutableList<Module> modules() {
        return new ImmutableList.Builder<Module>().addAll(weatherStationModules()).build();
    }

    @Override
    public String name() {
        return stationName();
    }

    @Override
    public abstract Builder toBuilder();

    /**
     * Treats unknown reachability as unreachable: null gives false, TRUE gives true and FALSE
     * gives false; returning isReachable() directly would unbox null and throw
     * NullPointerException.
     */
    public boolean isReachableWithCheck() {
        if (isReachable() == null) {
            return false;
        } else {
            return isReachable();
        }
    }

    @Override
    @MapperProperty(a = "dashboard_data")
    public abstract DashboardDataMain dashboardData();

    @Override
    @MapperProperty(a = "data_type")
    public abstract EnumSet<DataType> dataTypes();

    @MapperProperty(a = "favorite")
    public abstract Boolean favorite();

    @Override
    @MapperProperty(a = "_id")
    public abstract String id();

    @Override
    @MapperProperty(a = "air_quality_available")
    public abstract Boolean isAirQualityAvailable();

    /**
     * Like its setter, this accessor has no MapperProperty key.
     */
    public abstract Boolean isPublicDataOnly();

    @Override
    @MapperProperty(a = "reachable")
    public abstract Boolean isReachable();

    @MapperProperty(a = "read_only")
    public abstract Boolean isReadOnly();

    @Override
    @MapperProperty(a = "last_setup")
    public abstract Long lastSetup();

    @Override
    @MapperProperty(a = "last_status_store")
    public abstract Long lastStatusStoreAt();

    @Override
    @MapperProperty(a = "new_feature_avail")
    public abstract Boolean newFeatureAvailable();

    @Override
    @MapperProperty(a = "place")
    public abstract Place place();

    @MapperProperty(a = "public_ext_data")
    public abstract Boolean publicStation();

    @Override
    @MapperProperty(a = "date_setup")
    public abstract Long setupDate();

    @Override
    @MapperProperty(a = "station_name")
    public abstract String stationName();

    @Override
    @MapperProperty(a = "type")
    public abstract DeviceType type();
}
