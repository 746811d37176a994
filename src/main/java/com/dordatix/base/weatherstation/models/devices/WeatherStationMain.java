package com.dordatix.base.weatherstation.models.devices;

import com.dordatix.base.models.common.Place;
import com.dordatix.base.models.devices.Device;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.models.modules.Module;
import com.dordatix.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataMain;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.google.common.collect.ImmutableList;
import java.io.Serializable;
import java.util.EnumSet;

/**
 * The main module of a weather station ("NAMain") with its modules and dashboard data. Only id and
 * type are required. AutoValue_WeatherStationMain is the only implementation; make one with
 * builder().
 */
public abstract class WeatherStationMain implements WeatherStation, Serializable {

    public static Builder builder() {
        return new AutoValue_WeatherStationMain.Builder();
    }

    public abstract String id();

    public abstract DeviceType type();

    public abstract Boolean favorite();

    public abstract Boolean publicStation();

    public abstract Place place();

    public abstract Boolean newFeatureAvailable();

    public abstract Boolean isAirQualityAvailable();

    public abstract String stationName();

    public abstract String moduleName();

    public abstract Long lastStatusStoreAt();

    public abstract ImmutableList<WeatherStationModule> weatherStationModules();

    public abstract EnumSet<DataType> dataTypes();

    public abstract DashboardDataMain dashboardData();

    public abstract Builder toBuilder();

    /** The generic device name is the station name ("station_name"), not the module name. */
    @Override
    public String name() {
        return stationName();
    }

    /** The station's modules widened to Module; a new list on every call. */
    @Override
    public ImmutableList<Module> modules() {
        ImmutableList<WeatherStationModule> modules = weatherStationModules();
        return modules != null ? ImmutableList.<Module>copyOf(modules) : ImmutableList.<Module>of();
    }

    public abstract static class Builder implements Device.Builder {

        /** The generic device name and "station_name" are one property. */
        @Override
        public Builder name(String name) {
            return stationName(name);
        }

        /** Keeps only the weather station modules; any other module is dropped. */
        @Override
        public Builder modules(ImmutableList<Module> modules) {
            ImmutableList.Builder<WeatherStationModule> kept = ImmutableList.builder();
            if (modules != null) {
                for (Module module : modules) {
                    if (module instanceof WeatherStationModule) {
                        kept.add((WeatherStationModule) module);
                    }
                }
            }
            return weatherStationModules(kept.build());
        }

        public abstract Builder id(String id);

        public abstract Builder type(DeviceType type);

        public abstract Builder favorite(Boolean favorite);

        public abstract Builder publicStation(Boolean publicStation);

        public abstract Builder place(Place place);

        public abstract Builder newFeatureAvailable(Boolean newFeatureAvailable);

        public abstract Builder isAirQualityAvailable(Boolean isAirQualityAvailable);

        public abstract Builder stationName(String stationName);

        public abstract Builder moduleName(String moduleName);

        public abstract Builder lastStatusStoreAt(Long lastStatusStoreAt);

        public abstract Builder weatherStationModules(ImmutableList<WeatherStationModule> weatherStationModules);

        public abstract Builder dataTypes(EnumSet<DataType> dataTypes);

        public abstract Builder dashboardData(DashboardDataMain dashboardData);

        public abstract WeatherStationMain build();
    }
}

