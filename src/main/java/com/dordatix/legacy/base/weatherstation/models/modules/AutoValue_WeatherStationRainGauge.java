/*
 * Holds one rain gauge module reading as an immutable value and provides the Builder that creates
 * it. The Builder collects values through chained setters, and build() checks that id, type and
 * firmware are present before it calls the constructor. toBuilder() goes the other way: it seeds a
 * new Builder from an existing instance so that a changed copy can be built. Each accessor carries
 * a MapperProperty key naming the input field it maps to. equals and hashCode cover all twelve
 * properties, so two instances with the same values match and hash alike.
 */
package com.dordatix.legacy.base.weatherstation.models.modules;

import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRainGauge;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

final class AutoValue_WeatherStationRainGauge extends WeatherStationRainGauge {

  /**
   * Only id, type and firmware are required by build(); every other field may be null and is
   * compared and hashed with a null check.
   */
  private final String id;
  private final ModuleType type;
  private final String name;
  /**
   * Primitive here although the Builder keeps it as Integer, so an unset value is caught in
   * build() rather than silently becoming 0.
   */
  private final int firmware;
  private final Long lastMessageAt;
  private final Integer rfStatus;
  private final Integer battery;
  /**
   * Holds the EnumSet reference as passed in; that same instance is returned by dataTypes() and
   * used by equals and hashCode.
   */
  private final EnumSet<DataType> dataTypes;
  private final Long lastSeenAt;
  private final Long lastSetup;
  private final Boolean isReachable;
  private final DashboardDataRainGauge dashboardData;

  /**
   * Assigns the arguments without checks; build() is the path that rejects a null id or type
   * before they reach equals and hashCode, which dereference both directly.
   */
  AutoValue_WeatherStationRainGauge(
      String id,
      ModuleType type,
      String name,
      int firmware,
      Long lastMessageAt,
      Integer rfStatus,
      Integer battery,
      EnumSet<DataType> dataTypes,
      Long lastSeenAt,
      Long lastSetup,
      Boolean isReachable,
      DashboardDataRainGauge dashboardData) {
    this.id = id;
    this.type = type;
    this.name = name;
    this.firmware = firmware;
    this.lastMessageAt = lastMessageAt;
    this.rfStatus = rfStatus;
    this.battery = battery;
    this.dataTypes = dataTypes;
    this.lastSeenAt = lastSeenAt;
    this.lastSetup = lastSetup;
    this.isReachable = isReachable;
    this.dashboardData = dashboardData;
  }

  @Override
  @MapperProperty(a = "_id")
  public final String id() {
    return id;
  }

  @Override
  @MapperProperty(a = "type")
  public final ModuleType type() {
    return type;
  }

  @Override
  @MapperProperty(a = "module_name")
  public final String name() {
    return name;
  }

  @Override
  @MapperProperty(a = "firmware")
  public final int firmware() {
    return firmware;
  }

  @Override
  @MapperProperty(a = "last_message")
  public final Long lastMessageAt() {
    return lastMessageAt;
  }

  @Override
  @MapperProperty(a = "rf_status")
  public final Integer rfStatus() {
    return rfStatus;
  }

  @Override
  @MapperProperty(a = "battery_vp")
  public final Integer battery() {
    return battery;
  }

  @Override
  @MapperProperty(a = "data_type")
  public final EnumSet<DataType> dataTypes() {
    return dataTypes;
  }

  @Override
  @MapperProperty(a = "last_seen")
  public final Long lastSeenAt() {
    return lastSeenAt;
  }

  @Override
  @MapperProperty(a = "last_setup")
  public final Long lastSetup() {
    return lastSetup;
  }

  @Override
  @MapperProperty(a = "reachable")
  public final Boolean isReachable() {
    return isReachable;
  }

  @Override
  @MapperProperty(a = "dashboard_data")
  public final DashboardDataRainGauge dashboardData() {
    return dashboardData;
  }

  /**
   * Lists every property in declaration order, and a null field prints as the text null.
   */
  @Override
  public final String toString() {
    return "WeatherStationRainGauge{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "firmware=" + firmware + ", "
        + "lastMessageAt=" + lastMessageAt + ", "
        + "rfStatus=" + rfStatus + ", "
        + "battery=" + battery + ", "
        + "dataTypes=" + dataTypes + ", "
        + "lastSeenAt=" + lastSeenAt + ", "
        + "lastSetup=" + lastSetup + ", "
        + "isReachable=" + isReachable + ", "
        + "dashboardData=" + dashboardData
        + "}";
  }

  /**
   * Accepts any WeatherStationRainGauge, not only this class, and reads the other side through its
   * accessors. id and type are compared with no null guard. The other reference fields match when
   * both are null or when equals() holds, and firmware is compared with == as a primitive.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WeatherStationRainGauge) {
      WeatherStationRainGauge that = (WeatherStationRainGauge) o;
      return this.id.equals(that.id())
          && this.type.equals(that.type())
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && this.firmware == that.firmware()
          && (this.lastMessageAt == null ? that.lastMessageAt() == null : this.lastMessageAt.equals(that.lastMessageAt()))
          && (this.rfStatus == null ? that.rfStatus() == null : this.rfStatus.equals(that.rfStatus()))
          && (this.battery == null ? that.battery() == null : this.battery.equals(that.battery()))
          && (this.dataTypes == null ? that.dataTypes() == null : this.dataTypes.equals(that.dataTypes()))
          && (this.lastSeenAt == null ? that.lastSeenAt() == null : this.lastSeenAt.equals(that.lastSeenAt()))
          && (this.lastSetup == null ? that.lastSetup() == null : this.lastSetup.equals(that.lastSetup()))
          && (this.isReachable == null ? that.isReachable() == null : this.isReachable.equals(that.isReachable()))
          && (this.dashboardData == null ? that.dashboardData() == null : this.dashboardData.equals(that.dashboardData()));
    }
    return false;
  }

  /**
   * Folds each field in the order equals uses: multiply the running value by 1000003, then XOR in
   * the field's hash, using 0 for null. The first step, for example, turns h = 1 into 1000003
   * before id's hash is XORed in. int overflow wraps and is part of the mixing, and covering the
   * same fields as equals keeps equal objects hashing equal.
   */
  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= firmware;
    h *= 1000003;
    h ^= (lastMessageAt == null) ? 0 : lastMessageAt.hashCode();
    h *= 1000003;
    h ^= (rfStatus == null) ? 0 : rfStatus.hashCode();
    h *= 1000003;
    h ^= (battery == null) ? 0 : battery.hashCode();
    h *= 1000003;
    h ^= (dataTypes == null) ? 0 : dataTypes.hashCode();
    h *= 1000003;
    h ^= (lastSeenAt == null) ? 0 : lastSeenAt.hashCode();
    h *= 1000003;
    h ^= (lastSetup == null) ? 0 : lastSetup.hashCode();
    h *= 1000003;
    h ^= (isReachable == null) ? 0 : isReachable.hashCode();
    h *= 1000003;
    h ^= (dashboardData == null) ? 0 : dashboardData.hashCode();
    return h;
  }

  /**
   * Returns a fresh Builder holding this instance's values; setters on it leave this object
   * unchanged, though the dataTypes and dashboardData references are shared.
   */
  @Override
  public final WeatherStationRainGauge.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable collector for the twelve properties. Setters return this so calls chain, and build()
   * can be called repeatedly to produce separate instances.
   */
  static final class Builder extends WeatherStationRainGauge.Builder {

    private String id;
    private ModuleType type;
    private String name;
    /**
     * Boxed so that build() can tell an unset firmware (null) from a firmware that was set to 0.
     */
    private Integer firmware;
    private Long lastMessageAt;
    private Integer rfStatus;
    private Integer battery;
    private EnumSet<DataType> dataTypes;
    private Long lastSeenAt;
    private Long lastSetup;
    private Boolean isReachable;
    private DashboardDataRainGauge dashboardData;
    /**
     * Declares no defaults of its own, so any field left unset stays null, and for id, type or
     * firmware that makes build() throw.
     */
    Builder() {
    }
    /**
     * Copies each property from source through its accessors. firmware is boxed from an int and so
     * is never null, which means a copy always passes build()'s firmware check.
     */
    private Builder(WeatherStationRainGauge source) {
      this.id = source.id();
      this.type = source.type();
      this.name = source.name();
      this.firmware = source.firmware();
      this.lastMessageAt = source.lastMessageAt();
      this.rfStatus = source.rfStatus();
      this.battery = source.battery();
      this.dataTypes = source.dataTypes();
      this.lastSeenAt = source.lastSeenAt();
      this.lastSetup = source.lastSetup();
      this.isReachable = source.isReachable();
      this.dashboardData = source.dashboardData();
    }
    @Override
    public WeatherStationRainGauge.Builder id(String id) {
      // Null is rejected here at once, as it is for type below, while the optional setters accept
      // null freely.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public WeatherStationRainGauge.Builder type(ModuleType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public WeatherStationRainGauge.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public WeatherStationRainGauge.Builder firmware(int firmware) {
      // The int is boxed to Integer, so once this is called build() no longer reports firmware as
      // missing; 0 counts as set.
      this.firmware = firmware;
      return this;
    }
    @Override
    public WeatherStationRainGauge.Builder lastMessageAt(Long lastMessageAt) {
      this.lastMessageAt = lastMessageAt;
      return this;
    }
    @Override
    public WeatherStationRainGauge.Builder rfStatus(Integer rfStatus) {
      this.rfStatus = rfStatus;
      return this;
    }
    @Override
    public WeatherStationRainGauge.Builder battery(Integer battery) {
      this.battery = battery;
      return this;
    }
    @Override
    public WeatherStationRainGauge.Builder dataTypes(EnumSet<DataType> dataTypes) {
      this.dataTypes = dataTypes;
      return this;
    }
    @Override
    public WeatherStationRainGauge.Builder lastSeenAt(Long lastSeenAt) {
      this.lastSeenAt = lastSeenAt;
      return this;
    }
    @Override
    public WeatherStationRainGauge.Builder lastSetup(Long lastSetup) {
      this.lastSetup = lastSetup;
      return this;
    }
    @Override
    public WeatherStationRainGauge.Builder isReachable(Boolean isReachable) {
      this.isReachable = isReachable;
      return this;
    }
    @Override
    public WeatherStationRainGauge.Builder dashboardData(DashboardDataRainGauge dashboardData) {
      this.dashboardData = dashboardData;
      return this;
    }
    @Override
    public WeatherStationRainGauge build() {
      // Gathers every missing required property before failing, so one exception names them all.
      // With id and firmware unset, for example, the message reads Missing required properties: id
      // firmware.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.firmware == null) {
        missing += " firmware";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Argument order must match the constructor's parameters. firmware unboxes here and cannot
      // be null at this point, because the check above would have thrown.
      return new AutoValue_WeatherStationRainGauge(
          this.id,
          this.type,
          this.name,
          this.firmware,
          this.lastMessageAt,
          this.rfStatus,
          this.battery,
          this.dataTypes,
          this.lastSeenAt,
          this.lastSetup,
          this.isReachable,
          this.dashboardData);
    }
  }

}
