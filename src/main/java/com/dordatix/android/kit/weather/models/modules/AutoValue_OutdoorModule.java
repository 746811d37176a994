/*
 * Holds one outdoor module: the cyvilor properties plus two display flags, showMaxMinTemperature
 * and showDewPoint. It follows the same pattern of final fields, accessors, property-by-property
 * equals and hashCode, and a toString that lists every property. toBuilder copies an instance back
 * into a mutable Builder with all three primitive bits marked, so build() on an unchanged copy
 * succeeds. Builder.build() needs setBits to be 7 and the same seven references to be non-null.
 */
package com.dordatix.android.kit.weather.models.modules;

import com.dordatix.android.kit.weather.models.RadioLevel;
import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.base.model.error.FormattedError;
import com.google.common.collect.ImmutableList;

import app.status.Priority;
import app.sync.ModuleType;

/**
 * Instances come from build() or the public constructor; the class is final, so equals matches
 * only this exact class.
 */
public final class AutoValue_OutdoorModule extends OutdoorModule {
  public final String id;
  public final ModuleType moduleType;
  public final String name;
  public final String homeId;
  public final String roomId;
  public final boolean isReachable;
  public final Long lastSetupTime;
  public final Long lastSeenTime;
  public final SensorData sensorData;
  public final ImmutableList<FormattedError> errors;
  public final Long firmwareRevision;
  public final RadioLevel radioLevel;
  public final Priority batteryState;
  public final String stationId;
  /**
   * Both flags are primitives; the builder tracks them as bits 2 and 4 of setBits.
   */
  public final boolean showMaxMinTemperature;
  public final boolean showDewPoint;

  /**
   * Assigns each argument as given, with no null checks, so the required references must be
   * non-null for equals and hashCode to work.
   */
  public AutoValue_OutdoorModule(final String id, final ModuleType moduleType, final String name,
      final String homeId, final String roomId, final boolean isReachable,
      final Long lastSetupTime, final Long lastSeenTime, final SensorData sensorData,
      final ImmutableList<FormattedError> errors, final Long firmwareRevision,
      final RadioLevel radioLevel, final Priority batteryState, final String stationId,
      final boolean showMaxMinTemperature, final boolean showDewPoint) {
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
    this.showDewPoint = showDewPoint;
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
    if (o instanceof AutoValue_OutdoorModule) {
      // Both names refer to the same object. The fields of other supply the first ten properties,
      // and the OutdoorModule getters supply the remaining six.
      OutdoorModule that = (OutdoorModule) o;
      AutoValue_OutdoorModule other = (AutoValue_OutdoorModule) that;
      // Stops at the first property that differs, in the same order that hashCode and toString
      // use.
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
          && (this.stationId.equals(that.getStationId()))
          && (this.showMaxMinTemperature == that.isShowMaxMinTemperature())
          && (this.showDewPoint == that.isShowDewPoint());
    }
    // Returns false for null and for any other class, including a cyvilor module holding the same
    // values.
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
    // This is the cyvilor hash scheme extended by two more steps for the display flags. Nulls
    // contribute 0, and booleans contribute 1231 for true and 1237 for false. If showDewPoint is
    // true, the final step XORs in 1231 with no multiply after it.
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
    h ^= showMaxMinTemperature ? 1231 : 1237;
    h *= 1000003;
    h ^= showDewPoint ? 1231 : 1237;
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
  public final boolean isShowDewPoint() {
    return showDewPoint;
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
  public final Builder toBuilder() {
    // new Builder() first runs the OutdoorModule.Builder presets; every field is then overwritten
    // with this instance's values, sharing the same references rather than copying them.
    Builder builder = new Builder();
    builder.id = id;
    builder.moduleType = moduleType;
    builder.name = name;
    builder.homeId = homeId;
    builder.roomId = roomId;
    builder.isReachable = isReachable;
    builder.lastSetupTime = lastSetupTime;
    builder.lastSeenTime = lastSeenTime;
    builder.sensorData = sensorData;
    builder.errors = errors;
    builder.firmwareRevision = firmwareRevision;
    builder.radioLevel = radioLevel;
    builder.batteryState = batteryState;
    builder.stationId = stationId;
    builder.showMaxMinTemperature = showMaxMinTemperature;
    builder.showDewPoint = showDewPoint;
    // 7 is 1 | 2 | 4, so isReachable, showMaxMinTemperature and showDewPoint all count as set. An
    // unchanged copy therefore passes build() if this instance came from build().
    builder.setBits = 7;
    return builder;
  }

  @Override
  public final String toString() {
    // Null properties print as "null".
    return "OutdoorModule{id=" + id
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
        + ", showMaxMinTemperature=" + showMaxMinTemperature
        + ", showDewPoint=" + showDewPoint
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
   * Its fields declare no initializers. That lets the values written by the OutdoorModule.Builder
   * constructor survive, because subclass field initializers would run after that constructor and
   * overwrite them.
   */
  public static final class Builder extends OutdoorModule.Builder {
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
    public boolean showDewPoint;
    // Set primitive properties: 1 isReachable, 2 showMaxMinTemperature, 4 showDewPoint.
    public byte setBits;

    /**
     * Requires setBits to be exactly 7, with all three primitives marked, plus the seven required
     * references; the six optional ones may stay null.
     */
    public final OutdoorModule build() {
      if (setBits == 7
          && id != null
          && moduleType != null
          && homeId != null
          && errors != null
          && radioLevel != null
          && batteryState != null
          && stationId != null) {
        return new AutoValue_OutdoorModule(id, moduleType, name, homeId, roomId, isReachable,
            lastSetupTime, lastSeenTime, sensorData, errors, firmwareRevision, radioLevel,
            batteryState, stationId, showMaxMinTemperature, showDewPoint);
      }
      // Example: a fresh builder has moduleType, errors and bits 2 and 4 preset, so calling
      // build() on it at once throws "Missing required properties: id homeId isReachable
      // radioLevel batteryState stationId".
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
      // Each bit test reports one primitive that was never marked: 1 for isReachable, 2 for
      // showMaxMinTemperature, 4 for showDewPoint.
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
      if ((setBits & 4) == 0) {
        missing.append(" showDewPoint");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }
}
