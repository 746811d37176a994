/*
 * Holds one indoor module's state as an immutable set of public final fields, filled through the
 * nested Builder or the fifteen-argument constructor. Builder.build checks that every required
 * property is present and calls the constructor, or throws IllegalStateException naming what is
 * absent. The constructor stores its arguments without checks. equals, hashCode and toString all
 * walk the same fifteen fields in declaration order, with name, roomId, lastSetupTime,
 * lastSeenTime, sensorData and firmwareRevision treated as nullable and the rest as non-null.
 */
package com.dordatix.android.kit.weather.models.modules;

import app.status.Priority;
import app.sync.ModuleType;

import com.dordatix.android.kit.weather.models.RadioLevel;
import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.base.model.error.FormattedError;
import com.google.common.collect.ImmutableList;

/**
 * Same value holder as the renmeren one, plus showMaxMinTemperature. That field takes part in
 * equals, hashCode and toString after stationId.
 */
public final class AutoValue_IndoorModule extends IndoorModule {

  /**
   * Required, like moduleType, homeId, errors, radioLevel, batteryState and stationId: build
   * rejects a null here, so equals and hashCode call methods on these fields without a null check.
   */
  public final String id;
  public final ModuleType moduleType;
  /**
   * Optional, like roomId, both times, sensorData and firmwareRevision: build lets them stay null,
   * and equals and hashCode handle null explicitly.
   */
  public final String name;
  public final String homeId;
  public final String roomId;
  public final boolean isReachable;
  public final Long lastSetupTime;
  public final Long lastSeenTime;
  public final SensorData sensorData;
  /**
   * No accessor for errors is declared in this class, so code outside reads this public field
   * directly.
   */
  public final ImmutableList<FormattedError> errors;
  public final Long firmwareRevision;
  public final RadioLevel radioLevel;
  public final Priority batteryState;
  public final String stationId;
  public final boolean showMaxMinTemperature;

  /**
   * A direct caller that passes null for a required field gets no error here, but equals and
   * hashCode later throw NullPointerException on that field.
   */
  public AutoValue_IndoorModule(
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
      String stationId,
      boolean showMaxMinTemperature) {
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
    this.showMaxMinTemperature = showMaxMinTemperature;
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
    if (o instanceof AutoValue_IndoorModule) {
      AutoValue_IndoorModule that = (AutoValue_IndoorModule) o;
      // Comparison stops at the first mismatching field; nullable fields count null and null as
      // equal, and the two booleans compare by value.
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
          && this.stationId.equals(that.stationId)
          && this.showMaxMinTemperature == that.showMaxMinTemperature;
    }
    // A null argument also ends here, because instanceof is false for null.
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
    // For each field, h is multiplied by 1000003 and then XORed with that field's hash, with int
    // overflow wrapping silently. With an id hashing to 97, the first step gives 1000003 ^ 97 =
    // 999970.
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
    // true contributes 1231 and false 1237, the values Boolean.hashCode uses; a null field
    // contributes 0.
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
    h *= 1000003;
    // Since the flag is mixed in last, two modules that differ only in it always end with
    // different hashes.
    h ^= showMaxMinTemperature ? 1231 : 1237;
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
  public final boolean isShowMaxMinTemperature() {
    return showMaxMinTemperature;
  }

  @Override
  public final String getStationId() {
    return stationId;
  }

  @Override
  public final String toString() {
    // Prints the name IndoorModule, not this class's name; string concatenation renders null
    // fields as the text null.
    return "IndoorModule{"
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
        + "stationId=" + stationId + ", "
        + "showMaxMinTemperature=" + showMaxMinTemperature
        + "}";
  }

  // Not meant to be called; always fails.
  public AutoValue_IndoorModule() {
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
   * Public fields are set directly. A null reference field means unset, while both booleans are
   * tracked through setBits.
   */
  public static final class Builder extends IndoorModule.Builder {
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
    public boolean showMaxMinTemperature;
    // Bit 0: isReachable assigned, bit 1: showMaxMinTemperature assigned.
    public byte setBits;
    public Builder() {
    }
    /**
     * Succeeds only when setBits is exactly 3 and all seven required references are non-null.
     * Optional fields pass through as they are, null included.
     */
    public IndoorModule build() {
      if (setBits == 3
          && id != null
          && moduleType != null
          && homeId != null
          && errors != null
          && radioLevel != null
          && batteryState != null
          && stationId != null) {
        return new AutoValue_IndoorModule(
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
            stationId,
            showMaxMinTemperature);
      }
      // Collects a space-prefixed name for each missing property in declaration order. For
      // example, a builder lacking id whose setBits is 1 reports "Missing required properties: id
      // showMaxMinTemperature".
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
      if ((setBits & 1) == 0) {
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
      if ((setBits & 2) == 0) {
        missing.append(" showMaxMinTemperature");
      }
      // build changes no builder field, so a caller can assign the missing properties and call it
      // again.
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
