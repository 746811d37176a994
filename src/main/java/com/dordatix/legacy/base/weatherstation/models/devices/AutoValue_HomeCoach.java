/*
 * Holds one home-coach device as an immutable value: fifteen final fields set once by a private
 * constructor and read back through accessors, each tagged with a MapperProperty string. The
 * nested Builder starts either empty or from a copy of an existing HomeCoach via toBuilder. Its
 * setters reject null for id, type and profile on the spot, and build checks that those three were
 * set before it constructs. equals and hashCode cover all fifteen fields: the twelve optional ones
 * are null-tolerant, and the three required ones are assumed non-null.
 */
package com.dordatix.legacy.base.weatherstation.models.devices;

import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.weatherstation.models.homecoach.HomeCoachProfile;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataHomeCoach;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

 /**
  * Only the nested Builder creates instances, because the constructor is private; any code outside
  * this file gets one through HomeCoach.Builder.
  */
 final class AutoValue_HomeCoach extends HomeCoach {

  /**
   * May be null, because neither the setter nor build checks it.
   */
  private final ImmutableList<com.dordatix.legacy.base.models.modules.Module> modules;
  private final String id;
  private final DeviceType type;
  private final Place place;
  private final Boolean newFeatureAvailable;
  private final Boolean airQualityAvailable;
  private final Boolean reachable;
  private final String name;
  private final Long lastStatusStoreAt;
  /**
   * The EnumSet is stored and returned by reference with no copy, so dataTypes() hands back the
   * very set given to the builder.
   */
  private final EnumSet<DataType> dataTypes;
  private final DashboardDataHomeCoach dashboardData;
  private final Long lastSetup;
  private final Long setupDate;
  private final String advice;
  private final HomeCoachProfile profile;

  /**
   * Performs no checks of its own. The non-null guarantee for id, type and profile that equals and
   * hashCode rely on comes only from Builder.build, its single caller.
   */
  private AutoValue_HomeCoach(
      ImmutableList<com.dordatix.legacy.base.models.modules.Module> modules,
      String id,
      DeviceType type,
      Place place,
      Boolean newFeatureAvailable,
      Boolean airQualityAvailable,
      Boolean reachable,
      String name,
      Long lastStatusStoreAt,
      EnumSet<DataType> dataTypes,
      DashboardDataHomeCoach dashboardData,
      Long lastSetup,
      Long setupDate,
      String advice,
      HomeCoachProfile profile) {
    this.modules = modules;
    this.id = id;
    this.type = type;
    this.place = place;
    this.newFeatureAvailable = newFeatureAvailable;
    this.airQualityAvailable = airQualityAvailable;
    this.reachable = reachable;
    this.name = name;
    this.lastStatusStoreAt = lastStatusStoreAt;
    this.dataTypes = dataTypes;
    this.dashboardData = dashboardData;
    this.lastSetup = lastSetup;
    this.setupDate = setupDate;
    this.advice = advice;
    this.profile = profile;
  }

  @Override
  public ImmutableList<com.dordatix.legacy.base.models.modules.Module> modules() {
    return modules;
  }

  /**
   * These annotation strings are separate from the method names: "_id" here, and
   * "new_feature_avail", "last_status_store", "data_type" and "date_setup" below. Renaming a
   * method leaves its key unchanged, and editing a string changes only the key.
   */
  @MapperProperty(name = "_id")
  
  @Override
  public String id() {
    return id;
  }

  @MapperProperty(name = "type")
  
  @Override
  public DeviceType type() {
    return type;
  }

  @MapperProperty(name = "place")
  
  @Override
  public Place place() {
    return place;
  }

  @MapperProperty(name = "new_feature_avail")
  
  @Override
  public Boolean newFeatureAvailable() {
    return newFeatureAvailable;
  }

  /**
   * The accessor is named isAirQualityAvailable but reads the field airQualityAvailable, and
   * toString prints it under the accessor's name.
   */
  @MapperProperty(name = "air_quality_available")
  
  @Override
  public Boolean isAirQualityAvailable() {
    return airQualityAvailable;
  }

  @MapperProperty(name = "reachable")
  
  @Override
  public Boolean isReachable() {
    return reachable;
  }

  @MapperProperty(name = "name")
  
  @Override
  public String name() {
    return name;
  }

  @MapperProperty(name = "last_status_store")
  
  @Override
  public Long lastStatusStoreAt() {
    return lastStatusStoreAt;
  }

  @MapperProperty(name = "data_type")
  
  @Override
  public EnumSet<DataType> dataTypes() {
    return dataTypes;
  }

  @MapperProperty(name = "dashboard_data")
  
  @Override
  public DashboardDataHomeCoach dashboardData() {
    return dashboardData;
  }

  /**
   * "last_setup" and "date_setup" (below) are two distinct keys feeding two separate Long fields,
   * lastSetup and setupDate.
   */
  @MapperProperty(name = "last_setup")
  
  @Override
  public Long lastSetup() {
    return lastSetup;
  }

  @MapperProperty(name = "date_setup")
  
  @Override
  public Long setupDate() {
    return setupDate;
  }

  @MapperProperty(name = "advice")
  
  @Override
  public String advice() {
    return advice;
  }

  @MapperProperty(name = "profile")
  
  @Override
  public HomeCoachProfile profile() {
    return profile;
  }

  @Override
  public String toString() {
    // Labels follow the accessor names, so two fields print as isAirQualityAvailable and
    // isReachable; null fields print as the text "null".
    return "HomeCoach{"
        + "modules=" + modules + ", "
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "place=" + place + ", "
        + "newFeatureAvailable=" + newFeatureAvailable + ", "
        + "isAirQualityAvailable=" + airQualityAvailable + ", "
        + "isReachable=" + reachable + ", "
        + "name=" + name + ", "
        + "lastStatusStoreAt=" + lastStatusStoreAt + ", "
        + "dataTypes=" + dataTypes + ", "
        + "dashboardData=" + dashboardData + ", "
        + "lastSetup=" + lastSetup + ", "
        + "setupDate=" + setupDate + ", "
        + "advice=" + advice + ", "
        + "profile=" + profile
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test is against the abstract HomeCoach, not this class, and the other side is read
    // through its accessors, so any HomeCoach implementation with the same values compares equal.
    if (o instanceof HomeCoach) {
      HomeCoach that = (HomeCoach) o;
      // The optional fields use a null-safe ternary, while id, type and profile call equals
      // directly, because build never lets them be null.
      return ((this.modules == null) ? (that.modules() == null) : this.modules.equals(that.modules()))
           && this.id.equals(that.id())
           && this.type.equals(that.type())
           && ((this.place == null) ? (that.place() == null) : this.place.equals(that.place()))
           && ((this.newFeatureAvailable == null) ? (that.newFeatureAvailable() == null) : this.newFeatureAvailable.equals(that.newFeatureAvailable()))
           && ((this.airQualityAvailable == null) ? (that.isAirQualityAvailable() == null) : this.airQualityAvailable.equals(that.isAirQualityAvailable()))
           && ((this.reachable == null) ? (that.isReachable() == null) : this.reachable.equals(that.isReachable()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.lastStatusStoreAt == null) ? (that.lastStatusStoreAt() == null) : this.lastStatusStoreAt.equals(that.lastStatusStoreAt()))
           && ((this.dataTypes == null) ? (that.dataTypes() == null) : this.dataTypes.equals(that.dataTypes()))
           && ((this.dashboardData == null) ? (that.dashboardData() == null) : this.dashboardData.equals(that.dashboardData()))
           && ((this.lastSetup == null) ? (that.lastSetup() == null) : this.lastSetup.equals(that.lastSetup()))
           && ((this.setupDate == null) ? (that.setupDate() == null) : this.setupDate.equals(that.setupDate()))
           && ((this.advice == null) ? (that.advice() == null) : this.advice.equals(that.advice()))
           && this.profile.equals(that.profile());
    }
    // Non-HomeCoach arguments, null included, fall through here, since instanceof is false for
    // null.
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field is mixed in by multiplying by 1000003 and then XOR-ing its hash,
    // with 0 for null. For example, a null modules gives h = 1000003 after the first pair; the
    // next multiply overflows int and wraps to -721379959 before id's hash is XOR-ed in.
    int h = 1;
    h *= 1000003;
    h ^= (modules == null) ? 0 : this.modules.hashCode();
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= (place == null) ? 0 : this.place.hashCode();
    h *= 1000003;
    h ^= (newFeatureAvailable == null) ? 0 : this.newFeatureAvailable.hashCode();
    h *= 1000003;
    h ^= (airQualityAvailable == null) ? 0 : this.airQualityAvailable.hashCode();
    h *= 1000003;
    h ^= (reachable == null) ? 0 : this.reachable.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (lastStatusStoreAt == null) ? 0 : this.lastStatusStoreAt.hashCode();
    h *= 1000003;
    h ^= (dataTypes == null) ? 0 : this.dataTypes.hashCode();
    h *= 1000003;
    h ^= (dashboardData == null) ? 0 : this.dashboardData.hashCode();
    h *= 1000003;
    h ^= (lastSetup == null) ? 0 : this.lastSetup.hashCode();
    h *= 1000003;
    h ^= (setupDate == null) ? 0 : this.setupDate.hashCode();
    h *= 1000003;
    h ^= (advice == null) ? 0 : this.advice.hashCode();
    h *= 1000003;
    // Field order matters: swapping two steps changes the result, though equal objects still hash
    // equally because both sides use the same order.
    h ^= this.profile.hashCode();
    return h;
  }

  @Override
  public HomeCoach.Builder toBuilder() {
    // The new builder takes every current value, so changing it and calling build yields a
    // separate instance and leaves this one untouched.
    return new AutoValue_HomeCoach.Builder(this);
  }

  /**
   * Holds mutable copies of all fifteen values. build may be called more than once, and each call
   * yields a new instance sharing the same field references.
   */
  static final class Builder extends HomeCoach.Builder {
    private ImmutableList<com.dordatix.legacy.base.models.modules.Module> modules;
    private String id;
    private DeviceType type;
    private Place place;
    private Boolean newFeatureAvailable;
    private Boolean airQualityAvailable;
    private Boolean reachable;
    private String name;
    private Long lastStatusStoreAt;
    private EnumSet<DataType> dataTypes;
    private DashboardDataHomeCoach dashboardData;
    private Long lastSetup;
    private Long setupDate;
    private String advice;
    private HomeCoachProfile profile;
    /**
     * Every field starts null, so build fails unless id, type and profile are set first.
     */
    Builder() {
    }
    /**
     * Copies through the source's accessors without the setters' null checks. Any missing required
     * value is caught only when build runs.
     */
    private Builder(HomeCoach source) {
      this.modules = source.modules();
      this.id = source.id();
      this.type = source.type();
      this.place = source.place();
      this.newFeatureAvailable = source.newFeatureAvailable();
      this.airQualityAvailable = source.isAirQualityAvailable();
      this.reachable = source.isReachable();
      this.name = source.name();
      this.lastStatusStoreAt = source.lastStatusStoreAt();
      this.dataTypes = source.dataTypes();
      this.dashboardData = source.dashboardData();
      this.lastSetup = source.lastSetup();
      this.setupDate = source.setupDate();
      this.advice = source.advice();
      this.profile = source.profile();
    }
    /**
     * Accepts null, which clears modules; the list is kept as given.
     */
    @Override
    public HomeCoach.Builder modules(ImmutableList<com.dordatix.legacy.base.models.modules.Module> modules) {
      this.modules = modules;
      return this;
    }
    @Override
    public HomeCoach.Builder id(String id) {
      // Failing here names the exact field at the faulty call, rather than waiting for build's
      // combined message.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public HomeCoach.Builder type(DeviceType type) {
      // The same immediate rejection as id; type is one of the three properties build requires.
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public HomeCoach.Builder place(Place place) {
      this.place = place;
      return this;
    }
    @Override
    public HomeCoach.Builder newFeatureAvailable(Boolean newFeatureAvailable) {
      this.newFeatureAvailable = newFeatureAvailable;
      return this;
    }
    /**
     * The setter keeps the is- prefix of its accessor but writes the field airQualityAvailable.
     */
    @Override
    public HomeCoach.Builder isAirQualityAvailable(Boolean isAirQualityAvailable) {
      this.airQualityAvailable = isAirQualityAvailable;
      return this;
    }
    /**
     * Like the other optional setters, this accepts null, which later reads back as null from
     * isReachable().
     */
    @Override
    public HomeCoach.Builder isReachable(Boolean isReachable) {
      this.reachable = isReachable;
      return this;
    }
    @Override
    public HomeCoach.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public HomeCoach.Builder lastStatusStoreAt(Long lastStatusStoreAt) {
      this.lastStatusStoreAt = lastStatusStoreAt;
      return this;
    }
    @Override
    public HomeCoach.Builder dataTypes(EnumSet<DataType> dataTypes) {
      this.dataTypes = dataTypes;
      return this;
    }
    @Override
    public HomeCoach.Builder dashboardData(DashboardDataHomeCoach dashboardData) {
      this.dashboardData = dashboardData;
      return this;
    }
    @Override
    public HomeCoach.Builder lastSetup(Long lastSetup) {
      this.lastSetup = lastSetup;
      return this;
    }
    @Override
    public HomeCoach.Builder setupDate(Long setupDate) {
      this.setupDate = setupDate;
      return this;
    }
    @Override
    public HomeCoach.Builder advice(String advice) {
      this.advice = advice;
      return this;
    }
    @Override
    public HomeCoach.Builder profile(HomeCoachProfile profile) {
      // The third required property, rejected on null immediately, like id and type.
      if (profile == null) {
        throw new NullPointerException("Null profile");
      }
      this.profile = profile;
      return this;
    }
    @Override
    public HomeCoach build() {
      // Each absent required name is appended with a leading space. For example, a builder with
      // only type set gives "Missing required properties: id profile", which reports every gap in
      // one exception.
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
      // The check must come before construction, because the constructor trusts these three fields
      // to be non-null.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The twelve optional values pass through as they stand, nulls included.
      return new AutoValue_HomeCoach(
          this.modules,
          this.id,
          this.type,
          this.place,
          this.newFeatureAvailable,
          this.airQualityAvailable,
          this.reachable,
          this.name,
          this.lastStatusStoreAt,
          this.dataTypes,
          this.dashboardData,
          this.lastSetup,
          this.setupDate,
          this.advice,
          this.profile);
    }
  }

}
