/*
 * Holds one Renmeren weather-station module as an immutable value with the indoor module's fields
 * minus showMaxMinTemperature. RenmerenModule.builder presets moduleType and errors; the setters
 * in RenmerenModule.Builder and the Parcelable creator fill the nested Builder's public fields.
 * build then validates those fields before calling the constructor. writeToParcel casts back to
 * this class to read the errors field, and createFromParcel rebuilds an instance through the same
 * builder path.
 */
package com.dordatix.android.kit.weather.models.modules;

import app.status.Priority;
import app.sync.ModuleType;

import com.dordatix.android.kit.weather.models.RadioLevel;
import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.base.model.error.FormattedError;
import com.google.common.collect.ImmutableList;

public final class AutoValue_RenmerenModule extends RenmerenModule {

  /**
   * Required along with moduleType, homeId, errors, radioLevel, batteryState and stationId. build
   * rejects a null for each, which lets equals and hashCode dereference them and lets
   * writeToParcel read radioLevel.value and batteryState.label directly.
   */
  public final String id;
  public final ModuleType moduleType;
  /**
   * Optional like roomId, both times, sensorData and firmwareRevision; each may stay null after
   * build.
   */
  public final String name;
  public final String homeId;
  public final String roomId;
  public final boolean isReachable;
  public final Long lastSetupTime;
  public final Long lastSeenTime;
  public final SensorData sensorData;
  /**
   * writeToParcel reads this public field through a cast of this, since the class declares no
   * errors accessor.
   */
  public final ImmutableList<FormattedError> errors;
  /**
   * The firmware setter widens an Integer to this Long, so firmware 12 is stored as 12L and null
   * stays null.
   */
  public final Long firmwareRevision;
  /**
   * rfStatus and batteryVp ignore their arguments and only fill UNKNOWN here or in batteryState
   * when that field is still null.
   */
  public final RadioLevel radioLevel;
  public final Priority batteryState;
  /**
   * The homeId setter presets this only while it is null, so a stationId assigned earlier survives
   * a later homeId call.
   */
  public final String stationId;

  /**
   * Arguments are stored without checks; createFromParcel goes through build instead, so its
   * instances are validated.
   */
  public AutoValue_RenmerenModule(
      String id,
      ModuleType moduleType,
      String name,
      String homeId,
      String roomId,
      boolean isReachable,
      Long lastSetupTime,
      Long lastSeenTime,
      SensorData sensorData,
      ImmutableList<FormattedError> errors,
      Long firmwareRevision,
      RadioLevel radioLevel,
      Priority batteryState,
      String stationId) {
    this.id = id;
    this.moduleType = moduleType;
    this.name = name;
    this.homeId = homeId;
    this.roomId = roomId;
    this.isReachable = isReachable;
    this.lastSetupTime = lastSetupTime;
    this.lastSeenTime = lastSeenTime;
    this.sensorData = sensorData;
    this.errors = errors;
    this.firmwareRevision = firmwareRevision;
    this.radioLevel = radioLevel;
    this.batteryState = batteryState;
    this.stationId = stationId;
  }

  @Override
  public final Long getLastSetupTime() {
    return lastSetupTime;
  }

  @Override
  public final Long getLastSeenTime() {
    return lastSeenTime;
  }

  @Override
  public final SensorData getSensorData() {
    return sensorData;
  }

  @Override
  public final String getHomeId() {
    return homeId;
  }

  @Override
  public final boolean isReachable() {
    return isReachable;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AutoValue_RenmerenModule) {
      AutoValue_RenmerenModule that = (AutoValue_RenmerenModule) o;
      // Fields are compared in declaration order, stopping at the first mismatch; nullable ones
      // treat two nulls as equal.
      return this.id.equals(that.id)
          && this.moduleType.equals(that.moduleType)
          && (this.name == null ? that.name == null : this.name.equals(that.name))
          && this.homeId.equals(that.homeId)
          && (this.roomId == null ? that.roomId == null : this.roomId.equals(that.roomId))
          && this.isReachable == that.isReachable
          && (this.lastSetupTime == null ? that.lastSetupTime == null : this.lastSetupTime.equals(that.lastSetupTime))
          && (this.lastSeenTime == null ? that.lastSeenTime == null : this.lastSeenTime.equals(that.lastSeenTime))
          && (this.sensorData == null ? that.sensorData == null : this.sensorData.equals(that.sensorData))
          && this.errors.equals(that.errors)
          && (this.firmwareRevision == null ? that.firmwareRevision == null : this.firmwareRevision.equals(that.firmwareRevision))
          && this.radioLevel.equals(that.radioLevel)
          && this.batteryState.equals(that.batteryState)
          && this.stationId.equals(that.stationId);
    }
    return false;
  }

  @Override
  public final ModuleType getModuleType() {
    return moduleType;
  }

  @Override
  public final String getRoomId() {
    return roomId;
  }

  @Override
  public final Priority getBatteryState() {
    return batteryState;
  }

  @Override
  public final int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme as the indoor module, ending at stationId. An id
    // hashing to 1 turns 1000003 into 1000003 ^ 1 = 1000002.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= moduleType.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= homeId.hashCode();
    h *= 1000003;
    h ^= (roomId == null) ? 0 : roomId.hashCode();
    h *= 1000003;
    h ^= isReachable ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastSetupTime == null) ? 0 : lastSetupTime.hashCode();
    h *= 1000003;
    h ^= (lastSeenTime == null) ? 0 : lastSeenTime.hashCode();
    h *= 1000003;
    h ^= (sensorData == null) ? 0 : sensorData.hashCode();
    h *= 1000003;
    h ^= errors.hashCode();
    h *= 1000003;
    h ^= (firmwareRevision == null) ? 0 : firmwareRevision.hashCode();
    h *= 1000003;
    h ^= radioLevel.hashCode();
    h *= 1000003;
    h ^= batteryState.hashCode();
    h *= 1000003;
    h ^= stationId.hashCode();
    return h;
  }

  @Override
  public final Long getFirmwareRevision() {
    return firmwareRevision;
  }

  @Override
  public final RadioLevel getRadioLevel() {
    return radioLevel;
  }

  @Override
  public final String getStationId() {
    return stationId;
  }

  @Override
  public final String toString() {
    // The label is RenmerenModule, and null fields print as null.
    return "RenmerenModule{"
        + "id=" + id + ", "
        + "moduleType=" + moduleType + ", "
        + "name=" + name + ", "
        + "homeId=" + homeId + ", "
        + "roomId=" + roomId + ", "
        + "isReachable=" + isReachable + ", "
        + "lastSetupTime=" + lastSetupTime + ", "
        + "lastSeenTime=" + lastSeenTime + ", "
        + "sensorData=" + sensorData + ", "
        + "errors=" + errors + ", "
        + "firmwareRevision=" + firmwareRevision + ", "
        + "radioLevel=" + radioLevel + ", "
        + "batteryState=" + batteryState + ", "
        + "stationId=" + stationId
        + "}";
  }

  // Not meant to be called; always fails.
  public AutoValue_RenmerenModule() {
    throw null;
  }

  @Override
  public final String id() {
    return id;
  }

  @Override
  public final String name() {
    return name;
  }

  /**
   * RenmerenModule.builder, the setters in RenmerenModule.Builder and createFromParcel all write
   * these public fields directly.
   */
  public static final class Builder extends RenmerenModule.Builder {
    public String id;
    public ModuleType moduleType;
    public String name;
    public String homeId;
    public String roomId;
    public boolean isReachable;
    public Long lastSetupTime;
    public Long lastSeenTime;
    public SensorData sensorData;
    public ImmutableList<FormattedError> errors;
    public Long firmwareRevision;
    public RadioLevel radioLevel;
    public Priority batteryState;
    public String stationId;
    // Bit 0 is set once isReachable has been assigned.
    public byte initBits;
    public Builder() {
    }
    public RenmerenModule build() {
      // initBits must be exactly 1, which reachable or createFromParcel sets. A builder that never
      // records isReachable fails here even if every reference field is set.
      if (initBits == 1
          && id != null
          && moduleType != null
          && homeId != null
          && errors != null
          && radioLevel != null
          && batteryState != null
          && stationId != null) {
        return new AutoValue_RenmerenModule(
            id,
            moduleType,
            name,
            homeId,
            roomId,
            isReachable,
            lastSetupTime,
            lastSeenTime,
            sensorData,
            errors,
            firmwareRevision,
            radioLevel,
            batteryState,
            stationId);
      }
      // A builder from RenmerenModule.builder with only id set reports "Missing required
      // properties: homeId isReachable radioLevel batteryState stationId", because moduleType and
      // errors are preset.
      StringBuilder missing = new StringBuilder();
      if (id == null) {
        missing.append(" id");
      }
      if (moduleType == null) {
        missing.append(" moduleType");
      }
      if (homeId == null) {
        missing.append(" homeId");
      }
      if ((initBits & 1) == 0) {
        missing.append(" isReachable");
      }
      if (errors == null) {
        missing.append(" errors");
      }
      if (radioLevel == null) {
        missing.append(" radioLevel");
      }
      if (batteryState == null) {
        missing.append(" batteryState");
      }
      if (stationId == null) {
        missing.append(" stationId");
      }
      // No field is changed before the throw, so the builder can be completed and built again.
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
