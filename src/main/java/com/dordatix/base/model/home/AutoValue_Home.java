/*
 * Immutable Home value with fourteen properties, created through its Builder. Home.build sets the
 * time zone, restamps rooms and modules with the home id and derives scenarios. It then calls
 * autoBuild, which checks that id, thermMode, data and config are set before calling the
 * constructor. toBuilder copies every property back into a Builder, so a Home can be changed and
 * rebuilt. equals and hashCode use only the fourteen properties; the module caches kept in Home
 * take no part.
 */
package com.dordatix.base.model.home;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.capability.Capability;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.scenario.HomeScenario;
import com.google.common.collect.ImmutableList;

import java.util.TimeZone;

final class AutoValue_Home extends Home {
  /**
   * Required: the builder rejects null, and Home.Builder's constructor gives it a default before
   * any caller setter runs.
   */
  private final String id;
  /**
   * The properties from name to capabilities may be null, except thermMode. Each accessor returns
   * the stored field directly.
   */
  private final String name;
  private final Integer altitude;
  private final ImmutableList<Double> coordinates;
  private final String countryCode;
  private final String currencyCode;
  /**
   * Home.build fills in TimeZone.getDefault() when this is unset; autoBuild by itself does not
   * require it.
   */
  private final TimeZone timeZone;
  /**
   * Home.build replaces a non-empty list with copies stamped with this home's id and sorted by
   * Room.SORT_BY_NAME. A null or empty list is kept as given.
   */
  private final ImmutableList<Room> roomList;
  /**
   * Home.build sets this to modules carrying this home's id. Modules bridged by an unreachable,
   * unbridged bridge are marked reachable=false.
   */
  private final ImmutableList<Module> moduleList;
  /**
   * Required; Home.Builder's constructor defaults it to ThermMode.UNKNOWN.
   */
  private final ThermMode thermMode;
  /**
   * Derived in Home.build by ScenarioHelper from the module list read at the start of build,
   * before the modules are restamped.
   */
  private final ImmutableList<HomeScenario> scenarioList;
  private final ImmutableList<Capability> capabilities;
  /**
   * data and config are required and default to Data.builder().build() from Home.Builder's
   * constructor.
   */
  private final Data data;
  private final Data config;

  /**
   * Stores the values without checks. The required four have already been verified by autoBuild.
   */
  AutoValue_Home(
      String id,
      String name,
      Integer altitude,
      ImmutableList<Double> coordinates,
      String countryCode,
      String currencyCode,
      TimeZone timeZone,
      ImmutableList<Room> roomList,
      ImmutableList<Module> moduleList,
      ThermMode thermMode,
      ImmutableList<HomeScenario> scenarioList,
      ImmutableList<Capability> capabilities,
      Data data,
      Data config) {
    this.id = id;
    this.name = name;
    this.altitude = altitude;
    this.coordinates = coordinates;
    this.countryCode = countryCode;
    this.currencyCode = currencyCode;
    this.timeZone = timeZone;
    this.roomList = roomList;
    this.moduleList = moduleList;
    this.thermMode = thermMode;
    this.scenarioList = scenarioList;
    this.capabilities = capabilities;
    this.data = data;
    this.config = config;
  }

  @Override
  public final String id() {
    return id;
  }

  @Override
  public final String name() {
    return name;
  }

  @Override
  public final Integer altitude() {
    return altitude;
  }

  @Override
  public final ImmutableList<Double> coordinates() {
    return coordinates;
  }

  @Override
  public final String countryCode() {
    return countryCode;
  }

  @Override
  public final String currencyCode() {
    return currencyCode;
  }

  @Override
  public final TimeZone timeZone() {
    return timeZone;
  }

  @Override
  public final ImmutableList<Room> roomList() {
    return roomList;
  }

  @Override
  public final ImmutableList<Module> moduleList() {
    return moduleList;
  }

  @Override
  public final ThermMode thermMode() {
    return thermMode;
  }

  @Override
  public final ImmutableList<HomeScenario> scenarioList() {
    return scenarioList;
  }

  @Override
  public final ImmutableList<Capability> capabilities() {
    return capabilities;
  }

  @Override
  public final Data data() {
    return data;
  }

  @Override
  public final Data config() {
    return config;
  }

  @Override
  public final String toString() {
    // Prints every nested list in full, so homes with many rooms or modules give long output.
    return "Home{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "altitude=" + altitude + ", "
        + "coordinates=" + coordinates + ", "
        + "countryCode=" + countryCode + ", "
        + "currencyCode=" + currencyCode + ", "
        + "timeZone=" + timeZone + ", "
        + "roomList=" + roomList + ", "
        + "moduleList=" + moduleList + ", "
        + "thermMode=" + thermMode + ", "
        + "scenarioList=" + scenarioList + ", "
        + "capabilities=" + capabilities + ", "
        + "data=" + data + ", "
        + "config=" + config
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Home) {
      Home that = (Home) o;
      // id, thermMode, data and config are dereferenced without null checks because autoBuild
      // guarantees them. The other ten use null-safe comparison, so two null lists are equal but a
      // null list differs from an empty one.
      return this.id.equals(that.id())
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.altitude == null ? that.altitude() == null : this.altitude.equals(that.altitude()))
          && (this.coordinates == null ? that.coordinates() == null : this.coordinates.equals(that.coordinates()))
          && (this.countryCode == null ? that.countryCode() == null : this.countryCode.equals(that.countryCode()))
          && (this.currencyCode == null ? that.currencyCode() == null : this.currencyCode.equals(that.currencyCode()))
          && (this.timeZone == null ? that.timeZone() == null : this.timeZone.equals(that.timeZone()))
          && (this.roomList == null ? that.roomList() == null : this.roomList.equals(that.roomList()))
          && (this.moduleList == null ? that.moduleList() == null : this.moduleList.equals(that.moduleList()))
          && this.thermMode.equals(that.thermMode())
          && (this.scenarioList == null ? that.scenarioList() == null : this.scenarioList.equals(that.scenarioList()))
          && (this.capabilities == null ? that.capabilities() == null : this.capabilities.equals(that.capabilities()))
          && this.data.equals(that.data())
          && this.config.equals(that.config());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiply by 1000003, then XOR in each field, with null adding 0. For example, the first step
    // turns 1 into 1000003 XOR id.hashCode(). Reordering the fields changes every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (altitude == null) ? 0 : altitude.hashCode();
    h$ *= 1000003;
    h$ ^= (coordinates == null) ? 0 : coordinates.hashCode();
    h$ *= 1000003;
    h$ ^= (countryCode == null) ? 0 : countryCode.hashCode();
    h$ *= 1000003;
    h$ ^= (currencyCode == null) ? 0 : currencyCode.hashCode();
    h$ *= 1000003;
    h$ ^= (timeZone == null) ? 0 : timeZone.hashCode();
    h$ *= 1000003;
    h$ ^= (roomList == null) ? 0 : roomList.hashCode();
    h$ *= 1000003;
    h$ ^= (moduleList == null) ? 0 : moduleList.hashCode();
    h$ *= 1000003;
    h$ ^= thermMode.hashCode();
    h$ *= 1000003;
    h$ ^= (scenarioList == null) ? 0 : scenarioList.hashCode();
    h$ *= 1000003;
    h$ ^= (capabilities == null) ? 0 : capabilities.hashCode();
    h$ *= 1000003;
    h$ ^= data.hashCode();
    h$ *= 1000003;
    h$ ^= config.hashCode();
    return h$;
  }

  @Override
  public final Home.Builder toBuilder() {
    // Returns a fresh Builder seeded from this home, so later setter calls leave this instance
    // unchanged.
    return new Builder(this);
  }

  static final class Builder extends Home.Builder {
    /**
     * Mirror the Home properties. They start null and are filled by Home.Builder's constructor
     * defaults or by setters.
     */
    private String id;
    private String name;
    private Integer altitude;
    private ImmutableList<Double> coordinates;
    private String countryCode;
    private String currencyCode;
    private TimeZone timeZone;
    private ImmutableList<Room> roomList;
    private ImmutableList<Module> moduleList;
    private ThermMode thermMode;
    private ImmutableList<HomeScenario> scenarioList;
    private ImmutableList<Capability> capabilities;
    private Data data;
    private Data config;

    /**
     * Java runs Home.Builder's constructor first, and it calls id, data, config and thermMode on
     * this builder. These fields have no initializers, so those defaults survive the rest of
     * construction.
     */
    Builder() {
    }

    /**
     * Home.Builder's defaults run first, then every field is overwritten from source. The
     * ImmutableList values are shared with source, not copied.
     */
    private Builder(Home source) {
      this.id = source.id();
      this.name = source.name();
      this.altitude = source.altitude();
      this.coordinates = source.coordinates();
      this.countryCode = source.countryCode();
      this.currencyCode = source.currencyCode();
      this.timeZone = source.timeZone();
      this.roomList = source.roomList();
      this.moduleList = source.moduleList();
      this.thermMode = source.thermMode();
      this.scenarioList = source.scenarioList();
      this.capabilities = source.capabilities();
      this.data = source.data();
      this.config = source.config();
    }

    @Override
    public final Home.Builder id(String id) {
      // Rejecting null upholds the non-null id that equals and hashCode dereference.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    final String requireId() {
      String id = this.id;
      if (id == null) {
        throw new IllegalStateException("Property \"id\" has not been set");
      }
      return id;
    }

    @Override
    public final Home.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public final Home.Builder altitude(Integer altitude) {
      this.altitude = altitude;
      return this;
    }

    @Override
    public final Home.Builder coordinates(ImmutableList<Double> coordinates) {
      this.coordinates = coordinates;
      return this;
    }

    @Override
    public final Home.Builder countryCode(String countryCode) {
      this.countryCode = countryCode;
      return this;
    }

    @Override
    public final Home.Builder currencyCode(String currencyCode) {
      this.currencyCode = currencyCode;
      return this;
    }

    @Override
    public final Home.Builder timeZone(TimeZone timeZone) {
      this.timeZone = timeZone;
      return this;
    }

    @Override
    final TimeZone getTimeZone() {
      // Lets Home.build detect an unset zone before it substitutes the default.
      return timeZone;
    }

    @Override
    public final Home.Builder roomList(ImmutableList<Room> roomList) {
      this.roomList = roomList;
      return this;
    }

    @Override
    final ImmutableList<Room> getRoomList() {
      // Read by Home.build so it can restamp and sort rooms before calling roomList again.
      return roomList;
    }

    @Override
    public final Home.Builder moduleList(ImmutableList<Module> moduleList) {
      this.moduleList = moduleList;
      return this;
    }

    @Override
    final ImmutableList<Module> getModuleList() {
      // Read by Home.build both to derive scenarios and, through attachModulesToHome, to restamp
      // modules.
      return moduleList;
    }

    @Override
    public final Home.Builder thermMode(ThermMode thermMode) {
      // thermMode is dereferenced in equals and hashCode, so null is refused here.
      if (thermMode == null) {
        throw new NullPointerException("Null thermMode");
      }
      this.thermMode = thermMode;
      return this;
    }

    @Override
    public final Home.Builder scenarioList(ImmutableList<HomeScenario> scenarioList) {
      this.scenarioList = scenarioList;
      return this;
    }

    @Override
    public final Home.Builder capabilities(ImmutableList<Capability> capabilities) {
      this.capabilities = capabilities;
      return this;
    }

    @Override
    public final Home.Builder data(Data data) {
      // data and config are dereferenced in equals and hashCode, so null is refused for both.
      if (data == null) {
        throw new NullPointerException("Null data");
      }
      this.data = data;
      return this;
    }

    @Override
    public final Home.Builder config(Data config) {
      if (config == null) {
        throw new NullPointerException("Null config");
      }
      this.config = config;
      return this;
    }

    @Override
    final Home autoBuild() {
      // Collects every missing name, for example " id thermMode" when both are unset, so one
      // exception reports them all.
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (thermMode == null) {
        missing += " thermMode";
      }
      if (data == null) {
        missing += " data";
      }
      if (config == null) {
        missing += " config";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // When reached through Home.build, the zone, room, module and scenario values passed here
      // are the ones build has just set.
      return new AutoValue_Home(
          id,
          name,
          altitude,
          coordinates,
          countryCode,
          currencyCode,
          timeZone,
          roomList,
          moduleList,
          thermMode,
          scenarioList,
          capabilities,
          data,
          config);
    }
  }

}
