/*
 * Abstract value type for a home-coach device, registered with the mapper under the type name
 * "NHC" and deserialized through the AutoValue_HomeCoach Builder. The Builder constructor presets
 * id, type and profile, and mapped fields then overwrite them as they are read. The type exposes
 * the WeatherStation properties and adds advice and a profile. Its station name is not a separate
 * field: the "station_name" accessor and the Builder's stationName both route through name, so the
 * two keys share one value.
 */
package com.dordatix.legacy.base.weatherstation.models.devices;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.legacy.base.models.devices.Device;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.legacy.base.weatherstation.models.homecoach.HomeCoachProfile;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataHomeCoach;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;

import java.io.Serializable;
import java.util.EnumSet;

@MapperDeserialize(builder = AutoValue_HomeCoach.Builder.class)
@MapperTypeName(value = "NHC")
public abstract class HomeCoach implements WeatherStation, Serializable {

  /**
   * Returns a Builder that already holds the defaults set by the Builder constructor.
   */
  public static Builder builder() {
    return new AutoValue_HomeCoach.Builder();
  }

  @JsonPOJOBuilder(withPrefix = "")
  public static abstract class Builder implements Device.Builder {

    /**
     * Gives id, type and profile starting values, so input that lacks them still produces these
     * defaults; later setter calls replace them.
     */
    Builder() {
      id("");
      type(DeviceType.HomeCoach);
      profile(HomeCoachProfile.All);
    }

    /**
     * Alias that stores into name, so setting stationName and setting name affect the same
     * property, and whichever is called last wins.
     */
    public Builder stationName(String name) {
      name(name);
      return this;
    }

    @Override
    @MapperProperty(value = "_id")
    public abstract Builder id(String id);

    @Override
    @MapperProperty(value = "name")
    public abstract Builder name(String name);

    @MapperProperty(value = "type")
    public abstract Builder type(DeviceType type);

    @Override
    @MapperProperty(value = "modules")
    public abstract Builder modules(ImmutableList<Module> modules);

    @MapperProperty(value = "place")
    public abstract Builder place(Place place);

    @MapperProperty(value = "last_status_store")
    public abstract Builder lastStatusStoreAt(Long lastStatusStoreAt);

    @MapperProperty(value = "last_setup")
    public abstract Builder lastSetup(Long lastSetup);

    @MapperProperty(value = "date_setup")
    public abstract Builder setupDate(Long setupDate);

    @MapperProperty(value = "new_feature_avail")
    public abstract Builder newFeatureAvailable(Boolean newFeatureAvailable);

    @MapperProperty(value = "reachable")
    public abstract Builder isReachable(Boolean isReachable);

    @MapperProperty(value = "data_type")
    public abstract Builder dataTypes(EnumSet<DataType> dataTypes);

    @MapperProperty(value = "air_quality_available")
    public abstract Builder isAirQualityAvailable(Boolean isAirQualityAvailable);

    @MapperProperty(value = "advice")
    public abstract Builder advice(String advice);

    @MapperProperty(value = "dashboard_data")
    public abstract Builder dashboardData(DashboardDataHomeCoach dashboardData);

    @MapperProperty(value = "profile")
    public abstract Builder profile(HomeCoachProfile profile);

    @Override
    public abstract HomeCoach build();

  }

  /**
   * Treats an unknown (null) reachability as not reachable instead of letting auto-unboxing throw;
   * it returns true only when isReachable() is Boolean.TRUE.
   */
  public boolean isReachableWithCheck() {
    return isReachable() == null ? false : isReachable();
  }

  @Override
  @MapperProperty(value = "_id")
  public abstract String id();

  @Override
  @MapperProperty(value = "name")
  public abstract String name();

  /**
   * Derived from name() instead of stored, so it always matches the device name.
   */
  @Override
  @MapperProperty(value = "station_name")
  public String stationName() {
    return name();
  }

  @Override
  @MapperProperty(value = "type")
  public abstract DeviceType type();

  @Override
  @MapperProperty(value = "place")
  public abstract Place place();

  @Override
  @MapperProperty(value = "air_quality_available")
  public abstract Boolean isAirQualityAvailable();

  @Override
  @MapperProperty(value = "last_status_store")
  public abstract Long lastStatusStoreAt();

  @Override
  @MapperProperty(value = "reachable")
  public abstract Boolean isReachable();

  @Override
  @MapperProperty(value = "data_type")
  public abstract EnumSet<DataType> dataTypes();

  @Override
  @MapperProperty(value = "last_setup")
  public abstract Long lastSetup();

  @Override
  @MapperProperty(value = "new_feature_avail")
  public abstract Boolean newFeatureAvailable();

  @Override
  @MapperProperty(value = "date_setup")
  public abstract Long setupDate();

  @MapperProperty(value = "advice")
  public abstract String advice();

  /**
   * Narrows the return type to DashboardDataHomeCoach for this device.
   */
  @Override
  @MapperProperty(value = "dashboard_data")
  public abstract DashboardDataHomeCoach dashboardData();

  @MapperProperty(value = "profile")
  public abstract HomeCoachProfile profile();

  /**
   * Narrowed to return HomeCoach.Builder so the HomeCoach-specific setters stay available.
   */
  @Override
  public abstract Builder toBuilder();

}
