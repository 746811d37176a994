/*
 * Holds one weather station main device record as an immutable value of thirteen properties, of
 * which only id and type must be non-null. The nested Builder gathers values through chained
 * setters. Its build() checks id and type, then passes all thirteen values to the private
 * constructor, which checks those two again before storing everything. toBuilder() seeds a Builder
 * from an existing value so a copy with a few changes can be built. equals, hashCode, toString,
 * both Builder constructors and build() each list the same thirteen properties, so a new property
 * has to be added to every one of them.
 */
package com.dordatix.base.weatherstation.models.devices;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.models.common.Place;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataMain;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

final class AutoValue_WeatherStationMain extends WeatherStationMain {

  /**
   * Only id and type are guaranteed non-null. The other eleven, including the module list and the
   * dashboard data, may hold null.
   */
  private final String id;
  private final DeviceType type;
  private final Boolean favorite;
  private final Boolean publicStation;
  private final Place place;
  private final Boolean newFeatureAvailable;
  private final Boolean isAirQualityAvailable;
  private final String stationName;
  private final String moduleName;
  private final Long lastStatusStoreAt;
  private final ImmutableList<WeatherStationModule> weatherStationModules;
  private final EnumSet<DataType> dataTypes;
  private final DashboardDataMain dashboardData;

  /**
   * Private, so in this code instances come only from Builder.build(). Unlike the home coach
   * value, no third property is required here.
   */
  private AutoValue_WeatherStationMain(
      String id,
      DeviceType type,
      Boolean favorite,
      Boolean publicStation,
      Place place,
      Boolean newFeatureAvailable,
      Boolean isAirQualityAvailable,
      String stationName,
      String moduleName,
      Long lastStatusStoreAt,
      ImmutableList<WeatherStationModule> weatherStationModules,
      EnumSet<DataType> dataTypes,
      DashboardDataMain dashboardData) {
    // id is checked before type, so when both are null the exception names id.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    // From favorite onward, values are stored without any check, null included.
    this.favorite = favorite;
    this.publicStation = publicStation;
    this.place = place;
    this.newFeatureAvailable = newFeatureAvailable;
    this.isAirQualityAvailable = isAirQualityAvailable;
    this.stationName = stationName;
    this.moduleName = moduleName;
    this.lastStatusStoreAt = lastStatusStoreAt;
    this.weatherStationModules = weatherStationModules;
    this.dataTypes = dataTypes;
    this.dashboardData = dashboardData;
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

  @MapperProperty(a = "favorite")
  @Override
  public final Boolean favorite() {
    return favorite;
  }

  /**
   * The key public_ext_data does not follow the accessor name publicStation, so the key and the
   * name have to be searched for separately.
   */
  @MapperProperty(a = "public_ext_data")
  @Override
  public final Boolean publicStation() {
    return publicStation;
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

  @MapperProperty(a = "station_name")
  @Override
  public final String stationName() {
    return stationName;
  }

  @MapperProperty(a = "module_name")
  @Override
  public final String moduleName() {
    return moduleName;
  }

  @MapperProperty(a = "last_status_store")
  @Override
  public final Long lastStatusStoreAt() {
    return lastStatusStoreAt;
  }

  /**
   * The key is modules, while the accessor is weatherStationModules; the two names must not be
   * confused when mapping.
   */
  @MapperProperty(a = "modules")
  @Override
  public final ImmutableList<WeatherStationModule> weatherStationModules() {
    return weatherStationModules;
  }

  @MapperProperty(a = "data_type")
  @Override
  public final EnumSet<DataType> dataTypes() {
    return dataTypes;
  }

  @MapperProperty(a = "dashboard_data")
  @Override
  public final DashboardDataMain dashboardData() {
    return dashboardData;
  }

  @Override
  public final String toString() {
    // Prints all thirteen properties in field order, with nulls shown as the text null.
    return "WeatherStationMain{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "favorite=" + favorite + ", "
        + "publicStation=" + publicStation + ", "
        + "place=" + place + ", "
        + "newFeatureAvailable=" + newFeatureAvailable + ", "
        + "isAirQualityAvailable=" + isAirQualityAvailable + ", "
        + "stationName=" + stationName + ", "
        + "moduleName=" + moduleName + ", "
        + "lastStatusStoreAt=" + lastStatusStoreAt + ", "
        + "weatherStationModules=" + weatherStationModules + ", "
        + "dataTypes=" + dataTypes + ", "
        + "dashboardData=" + dashboardData
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any WeatherStationMain qualifies and is read through its accessors. A non-matching type or
    // null returns false.
    if (o instanceof WeatherStationMain) {
      WeatherStationMain that = (WeatherStationMain) o;
      // id and type come first and are compared without null checks, since the constructor rejects
      // null for them. Each remaining property treats two nulls as equal and short-circuits on the
      // first mismatch.
      return (this.id.equals(that.id()))
           && (this.type.equals(that.type()))
           && ((this.favorite == null) ? (that.favorite() == null) : this.favorite.equals(that.favorite()))
           && ((this.publicStation == null) ? (that.publicStation() == null) : this.publicStation.equals(that.publicStation()))
           && ((this.place == null) ? (that.place() == null) : this.place.equals(that.place()))
           && ((this.newFeatureAvailable == null) ? (that.newFeatureAvailable() == null) : this.newFeatureAvailable.equals(that.newFeatureAvailable()))
           && ((this.isAirQualityAvailable == null) ? (that.isAirQualityAvailable() == null) : this.isAirQualityAvailable.equals(that.isAirQualityAvailable()))
           && ((this.stationName == null) ? (that.stationName() == null) : this.stationName.equals(that.stationName()))
           && ((this.moduleName == null) ? (that.moduleName() == null) : this.moduleName.equals(that.moduleName()))
           && ((this.lastStatusStoreAt == null) ? (that.lastStatusStoreAt() == null) : this.lastStatusStoreAt.equals(that.lastStatusStoreAt()))
           && ((this.weatherStationModules == null) ? (that.weatherStationModules() == null) : this.weatherStationModules.equals(that.weatherStationModules()))
           && ((this.dataTypes == null) ? (that.dataTypes() == null) : this.dataTypes.equals(that.dataTypes()))
           && ((this.dashboardData == null) ? (that.dashboardData() == null) : this.dashboardData.equals(that.dashboardData()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starting from 1, each step multiplies by 1000003 and then XORs in one property's hash. For
    // example, the first step gives 1000003 XOR id.hashCode(). Later multiplications overflow int
    // and wrap, which is fine for a hash. Null properties add 0, so values that equals treats as
    // equal hash the same.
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
    h$ ^= (dashboardData == null) ? 0 : dashboardData.hashCode();
    return h$;
  }

  /**
   * The returned builder starts from this value's properties. Building it creates a new object and
   * leaves this one untouched.
   */
  @Override
  public final WeatherStationMain.Builder toBuilder() {
    return new AutoValue_WeatherStationMain.Builder(this);
  }

  /**
   * Mutable and unchecked until build(); every setter accepts null.
   */
  static final class Builder extends WeatherStationMain.Builder {
    private String id;
    private DeviceType type;
    private Boolean favorite;
    private Boolean publicStation;
    private Place place;
    private Boolean newFeatureAvailable;
    private Boolean isAirQualityAvailable;
    private String stationName;
    private String moduleName;
    private Long lastStatusStoreAt;
    private ImmutableList<WeatherStationModule> weatherStationModules;
    private EnumSet<DataType> dataTypes;
    private DashboardDataMain dashboardData;
    /**
     * All properties start null, so at least id and type must be set before build() succeeds.
     */
    Builder() {
    }
    /**
     * Reads each property through the source's accessors, so any WeatherStationMain can seed the
     * builder. Object references are shared, not duplicated.
     */
    Builder(WeatherStationMain source) {
      this.id = source.id();
      this.type = source.type();
      this.favorite = source.favorite();
      this.publicStation = source.publicStation();
      this.place = source.place();
      this.newFeatureAvailable = source.newFeatureAvailable();
      this.isAirQualityAvailable = source.isAirQualityAvailable();
      this.stationName = source.stationName();
      this.moduleName = source.moduleName();
      this.lastStatusStoreAt = source.lastStatusStoreAt();
      this.weatherStationModules = source.weatherStationModules();
      this.dataTypes = source.dataTypes();
      this.dashboardData = source.dashboardData();
    }
    /**
     * Setters store the value as given and return this builder. A repeated call for the same
     * property keeps only the last value.
     */
    @Override
    public final WeatherStationMain.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public final WeatherStationMain.Builder type(DeviceType type) {
      this.type = type;
      return this;
    }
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
    public final WeatherStationMain.Builder dashboardData(DashboardDataMain dashboardData) {
      this.dashboardData = dashboardData;
      return this;
    }
    /**
     * Collects every missing required property before failing, so one exception names all of them.
     */
    @Override
    public final WeatherStationMain build() {
      // Names are appended with a leading space, id before type. With only type unset, the message
      // is: Missing required properties: type.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when id and type are both set, so the constructor's own null checks pass.
      // Repeated calls each return a fresh instance.
      return new AutoValue_WeatherStationMain(
          this.id,
          this.type,
          this.favorite,
          this.publicStation,
          this.place,
          this.newFeatureAvailable,
          this.isAirQualityAvailable,
          this.stationName,
          this.moduleName,
          this.lastStatusStoreAt,
          this.weatherStationModules,
          this.dataTypes,
          this.dashboardData);
    }
  }

}
