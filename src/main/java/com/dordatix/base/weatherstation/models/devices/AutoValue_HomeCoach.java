/*
 * Holds one home coach device record as an immutable value of twelve properties, read through
 * accessors and changed only by building a new instance. The nested Builder collects values
 * through chained setters. Its build() checks that id, type and profile are set, then calls the
 * private constructor, which checks them again and stores every reference. toBuilder() goes the
 * other way and seeds a Builder from an existing value for copy-and-change edits. equals, hashCode
 * and toString cover the same twelve properties in one fixed order.
 */
package com.dordatix.base.weatherstation.models.devices;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.models.common.Place;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.weatherstation.models.homecoach.HomeCoachProfile;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataHomeCoach;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

final class AutoValue_HomeCoach extends HomeCoach {

  /**
   * Each field is final and set once in the constructor. id, type and profile are never null; each
   * of the other nine may be null.
   */
  private final ImmutableList<com.dordatix.base.models.modules.Module> modules;
  private final String id;
  private final DeviceType type;
  private final Place place;
  private final Boolean newFeatureAvailable;
  private final Boolean isAirQualityAvailable;
  private final String name;
  private final Long lastStatusStoreAt;
  private final EnumSet<DataType> dataTypes;
  private final DashboardDataHomeCoach dashboardData;
  private final String advice;
  private final HomeCoachProfile profile;

  /**
   * Private, so in this code instances come only from Builder.build(). If id, type or profile is
   * null, it throws NullPointerException naming the first one found, in that order.
   */
  private AutoValue_HomeCoach(
      ImmutableList<com.dordatix.base.models.modules.Module> modules,
      String id,
      DeviceType type,
      Place place,
      Boolean newFeatureAvailable,
      Boolean isAirQualityAvailable,
      String name,
      Long lastStatusStoreAt,
      EnumSet<DataType> dataTypes,
      DashboardDataHomeCoach dashboardData,
      String advice,
      HomeCoachProfile profile) {
    this.modules = modules;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.place = place;
    this.newFeatureAvailable = newFeatureAvailable;
    this.isAirQualityAvailable = isAirQualityAvailable;
    this.name = name;
    this.lastStatusStoreAt = lastStatusStoreAt;
    this.dataTypes = dataTypes;
    this.dashboardData = dashboardData;
    this.advice = advice;
    // Because profile is required here, equals and hashCode can call profile.equals and
    // profile.hashCode with no null guard.
    if (profile == null) {
      throw new NullPointerException("Null profile");
    }
    this.profile = profile;
  }

  /**
   * Unlike every other accessor in this class, modules has no MapperProperty key.
   */
  @Override
  public final ImmutableList<com.dordatix.base.models.modules.Module> modules() {
    return modules;
  }

  @MapperProperty(a = "_id")
  @Override
  public final String id() {
    return id;
  }

  @MapperProperty(a = "type")
  @Override
  public final DeviceType type() {
    return type;
  }

  @MapperProperty(a = "place")
  @Override
  public final Place place() {
    return place;
  }

  @MapperProperty(a = "new_feature_avail")
  @Override
  public final Boolean newFeatureAvailable() {
    return newFeatureAvailable;
  }

  @MapperProperty(a = "air_quality_available")
  @Override
  public final Boolean isAirQualityAvailable() {
    return isAirQualityAvailable;
  }

  @MapperProperty(a = "name")
  @Override
  public final String name() {
    return name;
  }

  /**
   * The key last_status_store differs from the accessor name, so renaming the accessor leaves the
   * key unchanged.
   */
  @MapperProperty(a = "last_status_store")
  @Override
  public final Long lastStatusStoreAt() {
    return lastStatusStoreAt;
  }

  @MapperProperty(a = "data_type")
  @Override
  public final EnumSet<DataType> dataTypes() {
    return dataTypes;
  }

  @MapperProperty(a = "dashboard_data")
  @Override
  public final DashboardDataHomeCoach dashboardData() {
    return dashboardData;
  }

  @MapperProperty(a = "advice")
  @Override
  public final String advice() {
    return advice;
  }

  @MapperProperty(a = "profile")
  @Override
  public final HomeCoachProfile profile() {
    return profile;
  }

  /**
   * Lists all twelve properties in field order. Null values print as the text null, because string
   * concatenation converts them.
   */
  @Override
  public final String toString() {
    return "HomeCoach{"
        + "modules=" + modules + ", "
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "place=" + place + ", "
        + "newFeatureAvailable=" + newFeatureAvailable + ", "
        + "isAirQualityAvailable=" + isAirQualityAvailable + ", "
        + "name=" + name + ", "
        + "lastStatusStoreAt=" + lastStatusStoreAt + ", "
        + "dataTypes=" + dataTypes + ", "
        + "dashboardData=" + dashboardData + ", "
        + "advice=" + advice + ", "
        + "profile=" + profile
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any HomeCoach, not just this class, and reads the other side through its accessors.
    // Anything else, including null, falls through to false.
    if (o instanceof HomeCoach) {
      HomeCoach that = (HomeCoach) o;
      // Comparisons short-circuit in field order. id, type and profile skip the null check because
      // the constructor rejects null for them. For nullable properties, two nulls count as a
      // match.
      return ((this.modules == null) ? (that.modules() == null) : this.modules.equals(that.modules()))
           && (this.id.equals(that.id()))
           && (this.type.equals(that.type()))
           && ((this.place == null) ? (that.place() == null) : this.place.equals(that.place()))
           && ((this.newFeatureAvailable == null) ? (that.newFeatureAvailable() == null) : this.newFeatureAvailable.equals(that.newFeatureAvailable()))
           && ((this.isAirQualityAvailable == null) ? (that.isAirQualityAvailable() == null) : this.isAirQualityAvailable.equals(that.isAirQualityAvailable()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.lastStatusStoreAt == null) ? (that.lastStatusStoreAt() == null) : this.lastStatusStoreAt.equals(that.lastStatusStoreAt()))
           && ((this.dataTypes == null) ? (that.dataTypes() == null) : this.dataTypes.equals(that.dataTypes()))
           && ((this.dashboardData == null) ? (that.dashboardData() == null) : this.dashboardData.equals(that.dashboardData()))
           && ((this.advice == null) ? (that.advice() == null) : this.advice.equals(that.advice()))
           && (this.profile.equals(that.profile()));
    }
    return false;
  }

  /**
   * Mixes each property's hash in field order, multiplying by 1000003 before each XOR so that
   * order matters. Null properties contribute 0, which keeps the result consistent with equals.
   */
  @Override
  public final int hashCode() {
    int h$ = 1;
    // Worked start: h$ becomes 1000003, and with modules null the XOR leaves it at 1000003. The
    // next multiply gives 1000003 squared, which overflows int and wraps; wrapping does no harm to
    // a hash.
    h$ *= 1000003;
    h$ ^= (modules == null) ? 0 : modules.hashCode();
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= (place == null) ? 0 : place.hashCode();
    h$ *= 1000003;
    h$ ^= (newFeatureAvailable == null) ? 0 : newFeatureAvailable.hashCode();
    h$ *= 1000003;
    h$ ^= (isAirQualityAvailable == null) ? 0 : isAirQualityAvailable.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (lastStatusStoreAt == null) ? 0 : lastStatusStoreAt.hashCode();
    h$ *= 1000003;
    h$ ^= (dataTypes == null) ? 0 : dataTypes.hashCode();
    h$ *= 1000003;
    h$ ^= (dashboardData == null) ? 0 : dashboardData.hashCode();
    h$ *= 1000003;
    h$ ^= (advice == null) ? 0 : advice.hashCode();
    h$ *= 1000003;
    h$ ^= profile.hashCode();
    return h$;
  }

  /**
   * Returns a builder holding this instance's references. The instance itself is unchanged, and a
   * later build() yields a separate object.
   */
  @Override
  public final HomeCoach.Builder toBuilder() {
    return new AutoValue_HomeCoach.Builder(this);
  }

  static final class Builder extends HomeCoach.Builder {
    private ImmutableList<com.dordatix.base.models.modules.Module> modules;
    private String id;
    private DeviceType type;
    private Place place;
    private Boolean newFeatureAvailable;
    private Boolean isAirQualityAvailable;
    private String name;
    private Long lastStatusStoreAt;
    private EnumSet<DataType> dataTypes;
    private DashboardDataHomeCoach dashboardData;
    private String advice;
    private HomeCoachProfile profile;
    /**
     * Starts with every property null, so id, type and profile must be set before build()
     * succeeds.
     */
    Builder() {
    }
    /**
     * Copies through the source's accessors, so any HomeCoach works as a source. The references
     * are copied, not the objects behind them.
     */
    Builder(HomeCoach source) {
      this.modules = source.modules();
      this.id = source.id();
      this.type = source.type();
      this.place = source.place();
      this.newFeatureAvailable = source.newFeatureAvailable();
      this.isAirQualityAvailable = source.isAirQualityAvailable();
      this.name = source.name();
      this.lastStatusStoreAt = source.lastStatusStoreAt();
      this.dataTypes = source.dataTypes();
      this.dashboardData = source.dashboardData();
      this.advice = source.advice();
      this.profile = source.profile();
    }
    /**
     * Each setter stores its argument as given, null included, and returns this builder for
     * chaining. A later call for the same property overwrites the earlier one.
     */
    @Override
    public final HomeCoach.Builder modules(ImmutableList<com.dordatix.base.models.modules.Module> modules) {
      this.modules = modules;
      return this;
    }
    @Override
    public final HomeCoach.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public final HomeCoach.Builder type(DeviceType type) {
      this.type = type;
      return this;
    }
    @Override
    public final HomeCoach.Builder place(Place place) {
      this.place = place;
      return this;
    }
    @Override
    public final HomeCoach.Builder newFeatureAvailable(Boolean newFeatureAvailable) {
      this.newFeatureAvailable = newFeatureAvailable;
      return this;
    }
    @Override
    public final HomeCoach.Builder isAirQualityAvailable(Boolean isAirQualityAvailable) {
      this.isAirQualityAvailable = isAirQualityAvailable;
      return this;
    }
    @Override
    public final HomeCoach.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public final HomeCoach.Builder lastStatusStoreAt(Long lastStatusStoreAt) {
      this.lastStatusStoreAt = lastStatusStoreAt;
      return this;
    }
    @Override
    public final HomeCoach.Builder dataTypes(EnumSet<DataType> dataTypes) {
      this.dataTypes = dataTypes;
      return this;
    }
    @Override
    public final HomeCoach.Builder dashboardData(DashboardDataHomeCoach dashboardData) {
      this.dashboardData = dashboardData;
      return this;
    }
    @Override
    public final HomeCoach.Builder advice(String advice) {
      this.advice = advice;
      return this;
    }
    @Override
    public final HomeCoach.Builder profile(HomeCoachProfile profile) {
      this.profile = profile;
      return this;
    }
    /**
     * Reports every missing required property at once, rather than failing on the first.
     */
    @Override
    public final HomeCoach build() {
      // Names are appended with a leading space in the order id, type, profile. For example, with
      // id and profile unset the message is: Missing required properties: id profile.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.profile == null) {
        missing += " profile";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // A builder can be built more than once; each call returns a new instance from its current
      // values.
      return new AutoValue_HomeCoach(
          this.modules,
          this.id,
          this.type,
          this.place,
          this.newFeatureAvailable,
          this.isAirQualityAvailable,
          this.name,
          this.lastStatusStoreAt,
          this.dataTypes,
          this.dashboardData,
          this.advice,
          this.profile);
    }
  }

}
