/*
 * Holds one cyvilor module in final public fields that the constructor sets once. Accessor methods
 * return those fields, equals and hashCode compare and mix them property by property in one fixed
 * order, and toString lists every property. The nested Builder has the same properties as mutable
 * public fields and no setters of its own. Its build() returns an instance only when seven
 * reference properties are non-null and setBits is exactly 1; otherwise it throws
 * IllegalStateException naming each property that is missing.
 */
package com.dordatix.android.kit.weather.models.modules;

import com.dordatix.android.kit.weather.models.RadioLevel;
import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.base.model.error.FormattedError;
import com.google.common.collect.ImmutableList;

import app.status.Priority;
import app.sync.ModuleType;

/**
 * Immutable value for one cyvilor module. It has the same fourteen properties as the outdoor
 * module but no display flags.
 */
public final class AutoValue_CyvilorModule extends CyvilorModule {
  /**
   * id, moduleType, homeId, errors, radioLevel, batteryState and stationId are dereferenced by
   * equals and hashCode with no null check, so they must be non-null; build() enforces this.
   */
  public final String id;
  public final ModuleType moduleType;
  public final String name;
  public final String homeId;
  public final String roomId;
  /**
   * A primitive cannot be null, so the builder records whether this was given in bit 1 of setBits.
   */
  public final boolean isReachable;
  /**
   * This field and the other optional references (name, roomId, lastSeenTime, sensorData,
   * firmwareRevision) may be null; equals treats two nulls as equal and hashCode hashes null as 0.
   */
  public final Long lastSetupTime;
  public final Long lastSeenTime;
  public final SensorData sensorData;
  public final ImmutableList<FormattedError> errors;
  public final Long firmwareRevision;
  public final RadioLevel radioLevel;
  public final Priority batteryState;
  public final String stationId;

  /**
   * Stores each argument as given, with no checks. Callers other than build() must pass the seven
   * required references non-null, or equals and hashCode will later throw NullPointerException.
   */
  public AutoValue_CyvilorModule(final String id, final ModuleType moduleType, final String name,
      final String homeId, final String roomId, final boolean isReachable,
      final Long lastSetupTime, final Long lastSeenTime, final SensorData sensorData,
      final ImmutableList<FormattedError> errors, final Long firmwareRevision,
      final RadioLevel radioLevel, final Priority batteryState, final String stationId) {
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
  public final Long lastSetupTime() {
    return lastSetupTime;
  }

  @Override
  public final Long lastSeenTime() {
    return lastSeenTime;
  }

  @Override
  public final SensorData sensorData() {
    return sensorData;
  }

  @Override
  public final String homeId() {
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
    if (o instanceof AutoValue_CyvilorModule) {
      // Both names refer to the same object. The first ten properties are read from other's fields
      // and the last four through the CyvilorModule getters.
      CyvilorModule that = (CyvilorModule) o;
      AutoValue_CyvilorModule other = (AutoValue_CyvilorModule) that;
      // The && chain stops at the first property that differs and checks properties in the same
      // order hashCode mixes them.
      return (this.id.equals(other.id))
          && (this.moduleType.equals(other.moduleType))
          && ((this.name == null) ? (other.name == null) : this.name.equals(other.name))
          && (this.homeId.equals(other.homeId))
          && ((this.roomId == null) ? (other.roomId == null) : this.roomId.equals(other.roomId))
          && (this.isReachable == other.isReachable)
          && ((this.lastSetupTime == null) ? (other.lastSetupTime == null) : this.lastSetupTime.equals(other.lastSetupTime))
          && ((this.lastSeenTime == null) ? (other.lastSeenTime == null) : this.lastSeenTime.equals(other.lastSeenTime))
          && ((this.sensorData == null) ? (other.sensorData == null) : this.sensorData.equals(other.sensorData))
          && (this.errors.equals(other.errors))
          && ((this.firmwareRevision == null) ? (that.getFirmwareRevision() == null) : this.firmwareRevision.equals(that.getFirmwareRevision()))
          && (this.radioLevel.equals(that.getRadioLevel()))
          && (this.batteryState.equals(that.getBatteryState()))
          && (this.stationId.equals(that.getStationId()));
    }
    // The class is final, so instanceof only accepts this exact class; null and an outdoor module
    // with identical fields are both unequal.
    return false;
  }

  @Override
  public final ModuleType moduleType() {
    return moduleType;
  }

  @Override
  public final String roomId() {
    return roomId;
  }

  @Override
  public final Priority getBatteryState() {
    return batteryState;
  }

  @Override
  public final int hashCode() {
    // For each property in turn, h is XORed with the property's hash and then multiplied by
    // 1000003, with int overflow wrapping. For example, id "a" (hashCode 97) turns the seed into
    // 1000003 ^ 97 = 999970 before the first multiply.
    int h = 1000003;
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
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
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
    // The last property is XORed in with no multiply after it.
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
    // String concatenation prints null properties as "null" and calls toString on the others.
    return "CyvilorModule{id=" + id
        + ", moduleType=" + moduleType
        + ", name=" + name
        + ", homeId=" + homeId
        + ", roomId=" + roomId
        + ", isReachable=" + isReachable
        + ", lastSetupTime=" + lastSetupTime
        + ", lastSeenTime=" + lastSeenTime
        + ", sensorData=" + sensorData
        + ", errors=" + errors
        + ", firmwareRevision=" + firmwareRevision
        + ", radioLevel=" + radioLevel
        + ", batteryState=" + batteryState
        + ", stationId=" + stationId
        + "}";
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
   * Mutable collector for the same fourteen properties; each field is public and is written
   * directly.
   */
  public static final class Builder extends CyvilorModule.Builder {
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
    // Set primitive properties: 1 isReachable.
    public byte setBits;

    /**
     * Requires setBits to equal 1 exactly, not just to have bit 1 set. The six optional properties
     * are not checked.
     */
    public final CyvilorModule build() {
      if (setBits == 1
          && id != null
          && moduleType != null
          && homeId != null
          && errors != null
          && radioLevel != null
          && batteryState != null
          && stationId != null) {
        return new AutoValue_CyvilorModule(id, moduleType, name, homeId, roomId, isReachable,
            lastSetupTime, lastSeenTime, sensorData, errors, firmwareRevision, radioLevel,
            batteryState, stationId);
      }
      // Lists each missing property with a leading space, in a fixed order. For example, a builder
      // with only id and isReachable given throws "Missing required properties: moduleType homeId
      // errors radioLevel batteryState stationId".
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
      // Bit 1 clear means isReachable was never marked as set.
      if ((1 & setBits) == 0) {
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
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }
}
