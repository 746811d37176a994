/*
 * Immutable value type for a main weather-station device that holds twenty properties, each
 * returned by an accessor whose MapperProperty key names the JSON field the mapper reads and
 * writes. New instances are made only through the nested Builder: callers set fields, then build()
 * checks that id, type and isPublicDataOnly are present before calling the private constructor.
 * toBuilder() runs the other way, copying an instance into a fresh Builder so one or more fields
 * can be changed and a new instance built. equals and hashCode cover all twenty fields in the same
 * order, so two instances are equal exactly when every field matches.
 */
package com.dordatix.legacy.base.weatherstation.models.devices;

import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataMain;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

/**
 * Final subclass that stores the values for WeatherStationMain; its constructor is private, so
 * callers go through the Builder.
 */
final class AutoValue_WeatherStationMain extends WeatherStationMain {

  /**
   * Required; never null in a built instance, because both the setter and build() reject null.
   */
  private final String id;
  /**
   * Required; never null in a built instance, because both the setter and build() reject null.
   */
  private final DeviceType type;
  private final Boolean favorite;
  private final Boolean publicStation;
  /**
   * Required; never null in a built instance, which lets equals and hashCode call its methods
   * without a null check.
   */
  private final Boolean isPublicDataOnly;
  /**
   * Optional, like every field except id, type and isPublicDataOnly; null is allowed and is
   * handled by the null-safe branches in equals and hashCode.
   */
  private final Place place;
  private final Boolean newFeatureAvailable;
  private final Boolean isAirQualityAvailable;
  private final String stationName;
  private final String moduleName;
  private final Long lastStatusStoreAt;
  private final ImmutableList<WeatherStationModule> weatherStationModules;
  /**
   * The constructor stores the set reference it is given as is, so this instance shares that set
   * with the Builder that supplied it.
   */
  private final EnumSet<DataType> dataTypes;
  private final Boolean isReachable;
  private final Long lastSetup;
  private final Long setupDate;
  private final Boolean isReadOnly;
  private final String homeId;
  private final String homeName;
  private final DashboardDataMain dashboardData;

  /**
   * Performs no null checks of its own; the Builder's build() has already ensured that the three
   * required values are set.
   */
  private AutoValue_WeatherStationMain(
      String id,
      DeviceType type,
      Boolean favorite,
      Boolean publicStation,
      Boolean isPublicDataOnly,
      Place place,
      Boolean newFeatureAvailable,
      Boolean isAirQualityAvailable,
      String stationName,
      String moduleName,
      Long lastStatusStoreAt,
      ImmutableList<WeatherStationModule> weatherStationModules,
      EnumSet<DataType> dataTypes,
      Boolean isReachable,
      Long lastSetup,
      Long setupDate,
      Boolean isReadOnly,
      String homeId,
      String homeName,
      DashboardDataMain dashboardData) {
    this.id = id;
    this.type = type;
    this.favorite = favorite;
    this.publicStation = publicStation;
    this.isPublicDataOnly = isPublicDataOnly;
    this.place = place;
    this.newFeatureAvailable = newFeatureAvailable;
    this.isAirQualityAvailable = isAirQualityAvailable;
    this.stationName = stationName;
    this.moduleName = moduleName;
    this.lastStatusStoreAt = lastStatusStoreAt;
    this.weatherStationModules = weatherStationModules;
    this.dataTypes = dataTypes;
    this.isReachable = isReachable;
    this.lastSetup = lastSetup;
    this.setupDate = setupDate;
    this.isReadOnly = isReadOnly;
    this.homeId = homeId;
    this.homeName = homeName;
    this.dashboardData = dashboardData;
  }

  /**
   * The key is "_id" rather than "id", so the mapper reads this value from the "_id" field.
   */
  @MapperProperty(value = "_id")
  @Override
  public final String id() {
    return id;
  }

  @MapperProperty(value = "type")
  @Override
  public final DeviceType type() {
    return type;
  }

  @MapperProperty(value = "favorite")
  @Override
  public final Boolean favorite() {
    return favorite;
  }

  @MapperProperty(value = "public_ext_data")
  @Override
  public final Boolean publicStation() {
    return publicStation;
  }

  /**
   * Unlike the other accessors, this one has no MapperProperty key of its own.
   */
  @Override
  public final Boolean isPublicDataOnly() {
    return isPublicDataOnly;
  }

  @MapperProperty(value = "place")
  @Override
  public final Place place() {
    return place;
  }

  @MapperProperty(value = "new_feature_avail")
  @Override
  public final Boolean newFeatureAvailable() {
    return newFeatureAvailable;
  }

  @MapperProperty(value = "air_quality_available")
  @Override
  public final Boolean isAirQualityAvailable() {
    return isAirQualityAvailable;
  }

  @MapperProperty(value = "station_name")
  @Override
  public final String stationName() {
    return stationName;
  }

  @MapperProperty(value = "module_name")
  @Override
  public final String moduleName() {
    return moduleName;
  }

  @MapperProperty(value = "last_status_store")
  @Override
  public final Long lastStatusStoreAt() {
    return lastStatusStoreAt;
  }

  @MapperProperty(value = "modules")
  @Override
  public final ImmutableList<WeatherStationModule> weatherStationModules() {
    return weatherStationModules;
  }

  @MapperProperty(value = "data_type")
  @Override
  public final EnumSet<DataType> dataTypes() {
    return dataTypes;
  }

  @MapperProperty(value = "reachable")
  @Override
  public final Boolean isReachable() {
    return isReachable;
  }

  @MapperProperty(value = "last_setup")
  @Override
  public final Long lastSetup() {
    return lastSetup;
  }

  @MapperProperty(value = "date_setup")
  @Override
  public final Long setupDate() {
    return setupDate;
  }

  @MapperProperty(value = "read_only")
  @Override
  public final Boolean isReadOnly() {
    return isReadOnly;
  }

  @MapperProperty(value = "home_id")
  @Override
  public final String homeId() {
    return homeId;
  }

  @MapperProperty(value = "home_name")
  @Override
  public final String homeName() {
    return homeName;
  }

  @MapperProperty(value = "dashboard_data")
  @Override
  public final DashboardDataMain dashboardData() {
    return dashboardData;
  }

  /**
   * Lists every field by name in declaration order; a null field prints as "null" through string
   * concatenation, so this never throws on optional values.
   */
  @Override
  public final String toString() {
    return "WeatherStationMain{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "favorite=" + favorite + ", "
        + "publicStation=" + publicStation + ", "
        + "isPublicDataOnly=" + isPublicDataOnly + ", "
        + "place=" + place + ", "
        + "newFeatureAvailable=" + newFeatureAvailable + ", "
        + "isAirQualityAvailable=" + isAirQualityAvailable + ", "
        + "stationName=" + stationName + ", "
        + "moduleName=" + moduleName + ", "
        + "lastStatusStoreAt=" + lastStatusStoreAt + ", "
        + "weatherStationModules=" + weatherStationModules + ", "
        + "dataTypes=" + dataTypes + ", "
        + "isReachable=" + isReachable + ", "
        + "lastSetup=" + lastSetup + ", "
        + "setupDate=" + setupDate + ", "
        + "isReadOnly=" + isReadOnly + ", "
        + "homeId=" + homeId + ", "
        + "homeName=" + homeName + ", "
        + "dashboardData=" + dashboardData
        + "}";
  }

  /**
   * Accepts any WeatherStationMain, not only this class, and reads the other object's values
   * through its accessors.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WeatherStationMain) {
      WeatherStationMain that = (WeatherStationMain) o;
      // id, type and isPublicDataOnly are compared with a plain equals call because they are never
      // null here; every other field uses a null-safe test, so two nulls count as equal and null
      // against a value counts as unequal.
      return (this.id.equals(that.id()))
          && (this.type.equals(that.type()))
          && (this.favorite == null ? that.favorite() == null : this.favorite.equals(that.favorite()))
          && (this.publicStation == null ? that.publicStation() == null : this.publicStation.equals(that.publicStation()))
          && (this.isPublicDataOnly.equals(that.isPublicDataOnly()))
          && (this.place == null ? that.place() == null : this.place.equals(that.place()))
          && (this.newFeatureAvailable == null ? that.newFeatureAvailable() == null : this.newFeatureAvailable.equals(that.newFeatureAvailable()))
          && (this.isAirQualityAvailable == null ? that.isAirQualityAvailable() == null : this.isAirQualityAvailable.equals(that.isAirQualityAvailable()))
          && (this.stationName == null ? that.stationName() == null : this.stationName.equals(that.stationName()))
          && (this.moduleName == null ? that.moduleName() == null : this.moduleName.equals(that.moduleName()))
          && (this.lastStatusStoreAt == null ? that.lastStatusStoreAt() == null : this.lastStatusStoreAt.equals(that.lastStatusStoreAt()))
          && (this.weatherStationModules == null ? that.weatherStationModules() == null : this.weatherStationModules.equals(that.weatherStationModules()))
          && (this.dataTypes == null ? that.dataTypes() == null : this.dataTypes.equals(that.dataTypes()))
          && (this.isReachable == null ? that.isReachable() == null : this.isReachable.equals(that.isReachable()))
          && (this.lastSetup == null ? that.lastSetup() == null : this.lastSetup.equals(that.lastSetup()))
          && (this.setupDate == null ? that.setupDate() == null : this.setupDate.equals(that.setupDate()))
          && (this.isReadOnly == null ? that.isReadOnly() == null : this.isReadOnly.equals(that.isReadOnly()))
          && (this.homeId == null ? that.homeId() == null : this.homeId.equals(that.homeId()))
          && (this.homeName == null ? that.homeName() == null : this.homeName.equals(that.homeName()))
          && (this.dashboardData == null ? that.dashboardData() == null : this.dashboardData.equals(that.dashboardData()));
    }
    // Reached for null and for any object that is not a WeatherStationMain.
    return false;
  }

  /**
   * Folds every field into one int: for each field it multiplies the running value by 1000003 and
   * then XORs in that field's hash, using 0 for null. For example, starting from 1, the first step
   * gives 1000003, and an id of "a" (hash 97) turns it into 1000003 ^ 97 = 999970. The field order
   * matches equals, and equal objects always produce the same result.
   */
  @Override
  public final int hashCode() {
    // Seed value for the multiply-and-XOR sequence.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= (favorite == null) ? 0 : favorite.hashCode();
    h$ *= 1000003;
    h$ ^= (publicStation == null) ? 0 : publicStation.hashCode();
    h$ *= 1000003;
    // Called without a null guard because a built instance always has this value.
    h$ ^= isPublicDataOnly.hashCode();
    h$ *= 1000003;
    h$ ^= (place == null) ? 0 : place.hashCode();
    h$ *= 1000003;
    h$ ^= (newFeatureAvailable == null) ? 0 : newFeatureAvailable.hashCode();
    h$ *= 1000003;
    h$ ^= (isAirQualityAvailable == null) ? 0 : isAirQualityAvailable.hashCode();
    h$ *= 1000003;
    h$ ^= (stationName == null) ? 0 : stationName.hashCode();
    h$ *= 1000003;
    h$ ^= (moduleName == null) ? 0 : moduleName.hashCode();
    h$ *= 1000003;
    h$ ^= (lastStatusStoreAt == null) ? 0 : lastStatusStoreAt.hashCode();
    h$ *= 1000003;
    h$ ^= (weatherStationModules == null) ? 0 : weatherStationModules.hashCode();
    h$ *= 1000003;
    h$ ^= (dataTypes == null) ? 0 : dataTypes.hashCode();
    h$ *= 1000003;
    h$ ^= (isReachable == null) ? 0 : isReachable.hashCode();
    h$ *= 1000003;
    h$ ^= (lastSetup == null) ? 0 : lastSetup.hashCode();
    h$ *= 1000003;
    h$ ^= (setupDate == null) ? 0 : setupDate.hashCode();
    h$ *= 1000003;
    h$ ^= (isReadOnly == null) ? 0 : isReadOnly.hashCode();
    h$ *= 1000003;
    h$ ^= (homeId == null) ? 0 : homeId.hashCode();
    h$ *= 1000003;
    h$ ^= (homeName == null) ? 0 : homeName.hashCode();
    h$ *= 1000003;
    h$ ^= (dashboardData == null) ? 0 : dashboardData.hashCode();
    return h$;
  }

  /**
   * Returns a Builder pre-filled with this instance's values, so changing one field and calling
   * build() yields a modified copy while this instance stays unchanged.
   */
  @Override
  public final WeatherStationMain.Builder toBuilder() {
    return new AutoValue_WeatherStationMain.Builder(this);
  }

  /**
   * Mutable companion that collects values before build(); every field starts null until it is set
   * or copied from a source instance.
   */
  static final class Builder extends WeatherStationMain.Builder {
    private String id;
    private DeviceType type;
    private Boolean favorite;
    private Boolean publicStation;
    private Boolean isPublicDataOnly;
    private Place place;
    private Boolean newFeatureAvailable;
    private Boolean isAirQualityAvailable;
    private String stationName;
    private String moduleName;
    private Long lastStatusStoreAt;
    private ImmutableList<WeatherStationModule> weatherStationModules;
    private EnumSet<DataType> dataTypes;
    private Boolean isReachable;
    private Long lastSetup;
    private Long setupDate;
    private Boolean isReadOnly;
    private String homeId;
    private String homeName;
    private DashboardDataMain dashboardData;

    /**
     * Starts with all fields null, so id, type and isPublicDataOnly must be set before build()
     * succeeds.
     */
    Builder() {
    }

    /**
     * Reads each value through the source's accessors, so any WeatherStationMain can be copied;
     * the required values are already non-null because the source was itself built.
     */
    private Builder(WeatherStationMain source) {
      this.id = source.id();
      this.type = source.type();
      this.favorite = source.favorite();
      this.publicStation = source.publicStation();
      this.isPublicDataOnly = source.isPublicDataOnly();
      this.place = source.place();
      this.newFeatureAvailable = source.newFeatureAvailable();
      this.isAirQualityAvailable = source.isAirQualityAvailable();
      this.stationName = source.stationName();
      this.moduleName = source.moduleName();
      this.lastStatusStoreAt = source.lastStatusStoreAt();
      this.weatherStationModules = source.weatherStationModules();
      this.dataTypes = source.dataTypes();
      this.isReachable = source.isReachable();
      this.lastSetup = source.lastSetup();
      this.setupDate = source.setupDate();
      this.isReadOnly = source.isReadOnly();
      this.homeId = source.homeId();
      this.homeName = source.homeName();
      this.dashboardData = source.dashboardData();
    }

    /**
     * Rejects null straight away, so a missing id fails at the call that passes it rather than
     * later in build().
     */
    @Override
    public final WeatherStationMain.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    /**
     * Rejects null at once, like the other required setters.
     */
    @Override
    public final WeatherStationMain.Builder type(DeviceType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }

    /**
     * Optional setters such as this one accept null and simply store it.
     */
    @Override
    public final WeatherStationMain.Builder favorite(Boolean favorite) {
      this.favorite = favorite;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder publicStation(Boolean publicStation) {
      this.publicStation = publicStation;
      return this;
    }

    /**
     * Required boolean wrapper, so null throws here, while an unset value is reported by build().
     */
    @Override
    public final WeatherStationMain.Builder isPublicDataOnly(Boolean isPublicDataOnly) {
      if (isPublicDataOnly == null) {
        throw new NullPointerException("Null isPublicDataOnly");
      }
      this.isPublicDataOnly = isPublicDataOnly;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder place(Place place) {
      this.place = place;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder newFeatureAvailable(Boolean newFeatureAvailable) {
      this.newFeatureAvailable = newFeatureAvailable;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder isAirQualityAvailable(Boolean isAirQualityAvailable) {
      this.isAirQualityAvailable = isAirQualityAvailable;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder stationName(String stationName) {
      this.stationName = stationName;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder moduleName(String moduleName) {
      this.moduleName = moduleName;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder lastStatusStoreAt(Long lastStatusStoreAt) {
      this.lastStatusStoreAt = lastStatusStoreAt;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder weatherStationModules(ImmutableList<WeatherStationModule> weatherStationModules) {
      this.weatherStationModules = weatherStationModules;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder dataTypes(EnumSet<DataType> dataTypes) {
      this.dataTypes = dataTypes;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder isReachable(Boolean isReachable) {
      this.isReachable = isReachable;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder lastSetup(Long lastSetup) {
      this.lastSetup = lastSetup;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder setupDate(Long setupDate) {
      this.setupDate = setupDate;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder isReadOnly(Boolean isReadOnly) {
      this.isReadOnly = isReadOnly;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder homeId(String homeId) {
      this.homeId = homeId;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder homeName(String homeName) {
      this.homeName = homeName;
      return this;
    }

    @Override
    public final WeatherStationMain.Builder dashboardData(DashboardDataMain dashboardData) {
      this.dashboardData = dashboardData;
      return this;
    }

    /**
     * Checks all three required fields before failing, so one exception names every missing
     * property; for example, if id and isPublicDataOnly were never set, the message is "Missing
     * required properties: id isPublicDataOnly".
     */
    @Override
    public final WeatherStationMain build() {
      // Each missing field name is appended with a leading space, which separates it from the
      // colon in the message and from the previous name.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.isPublicDataOnly == null) {
        missing += " isPublicDataOnly";
      }
      // Throws only after all three checks have run, so the message is complete rather than
      // stopping at the first gap.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments must follow the constructor's parameter order exactly; swapping two fields of
      // the same type, such as lastSetup and setupDate, would still compile but store the values
      // in the wrong fields.
      return new AutoValue_WeatherStationMain(
          this.id,
          this.type,
          this.favorite,
          this.publicStation,
          this.isPublicDataOnly,
          this.place,
          this.newFeatureAvailable,
          this.isAirQualityAvailable,
          this.stationName,
          this.moduleName,
          this.lastStatusStoreAt,
          this.weatherStationModules,
          this.dataTypes,
          this.isReachable,
          this.lastSetup,
          this.setupDate,
          this.isReadOnly,
          this.homeId,
          this.homeName,
          this.dashboardData);
    }
  }

}
