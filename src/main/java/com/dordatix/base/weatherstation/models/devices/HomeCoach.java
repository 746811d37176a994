/*
 * Describes a home coach as a value type: its accessors are abstract and AutoValue_HomeCoach
 * implements them along with equals and hashCode. Instances are made through Builder, either a new
 * one from builder() or a filled one from toBuilder(). As a WeatherStation it also answers
 * stationName, which here is simply the device name.
 */
package com.dordatix.base.weatherstation.models.devices;

import com.dordatix.base.models.common.Place;
import com.dordatix.base.models.devices.Device;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.weatherstation.models.homecoach.HomeCoachProfile;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataHomeCoach;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.google.common.collect.ImmutableList;
import java.io.Serializable;
import java.util.EnumSet;

/**
 * A home coach ("NHC") of the account: an indoor air-quality device with its dashboard data, advice and
 * health profile. AutoValue_HomeCoach is the only implementation; make one with builder().
 */
public abstract class HomeCoach implements WeatherStation, Serializable {

    public static Builder builder() {
        // Returns AutoValue_HomeCoach's builder, so every HomeCoach built from it is an
        // AutoValue_HomeCoach.
        return new AutoValue_HomeCoach.Builder();
    }

    /**
     * Module here is the models.modules interface, whose type() is a weather station ModuleType.
     */
    public abstract ImmutableList<com.dordatix.base.models.modules.Module> modules();

    public abstract String id();

    public abstract DeviceType type();

    public abstract Place place();

    public abstract Boolean newFeatureAvailable();

    public abstract Boolean isAirQualityAvailable();

    public abstract String name();

    public abstract Long lastStatusStoreAt();

    public abstract EnumSet<DataType> dataTypes();

    public abstract DashboardDataHomeCoach dashboardData();

    public abstract String advice();

    public abstract HomeCoachProfile profile();

    /**
     * Starts from every current value, so changing one field and calling build() keeps the rest.
     */
    public abstract Builder toBuilder();

    /** A home coach's station name is its name. */
    @Override
    public String stationName() {
        return name();
    }

    /**
     * Implementing Device.Builder lets code that fills in devices in general also fill in a home
     * coach.
     */
    public abstract static class Builder implements Device.Builder {

        public abstract Builder modules(ImmutableList<com.dordatix.base.models.modules.Module> modules);

        public abstract Builder id(String id);

        public abstract Builder type(DeviceType type);

        public abstract Builder place(Place place);

        public abstract Builder newFeatureAvailable(Boolean newFeatureAvailable);

        public abstract Builder isAirQualityAvailable(Boolean isAirQualityAvailable);

        public abstract Builder name(String name);

        public abstract Builder lastStatusStoreAt(Long lastStatusStoreAt);

        public abstract Builder dataTypes(EnumSet<DataType> dataTypes);

        public abstract Builder dashboardData(DashboardDataHomeCoach dashboardData);

        public abstract Builder advice(String advice);

        public abstract Builder profile(HomeCoachProfile profile);

        public abstract HomeCoach build();
    }
}

