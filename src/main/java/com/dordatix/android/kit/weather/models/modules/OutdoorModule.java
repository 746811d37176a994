/*
 * Base type for an outdoor module. It declares the getters and toBuilder that
 * AutoValue_OutdoorModule implements. The Builder constructor presets the module type, both
 * display flags and an empty error list. new AutoValue_OutdoorModule.Builder(), builder(),
 * toBuilder() and CREATOR therefore all start from those presets. Chained setters for an older
 * creator API write the subclass's public fields, and Parcelable support writes the fields in a
 * fixed order and reads them back in the same order.
 */
package com.dordatix.android.kit.weather.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.android.kit.weather.models.RadioLevel;
import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.base.model.error.FormattedError;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

import app.status.Priority;
import app.sync.ModuleType;
import com.dordatix.android.kit.weather.models.Product;
import com.dordatix.android.kit.weather.models.Sensor;
import java.util.EnumSet;

public abstract class OutdoorModule implements Product, Parcelable {

  public abstract RadioLevel getRadioLevel();

  public abstract Priority getBatteryState();

  public abstract boolean isShowMaxMinTemperature();

  public abstract boolean isShowDewPoint();

  public abstract Long getFirmwareRevision();

  public abstract String getStationId();

  public abstract AutoValue_OutdoorModule.Builder toBuilder();

  public abstract static class Builder {
    /**
     * Runs before any field initializer of the subclass. The presets hold because
     * AutoValue_OutdoorModule.Builder declares none, and afterwards setBits is 2 | 4 = 6.
     */
    public Builder() {
      ModuleType moduleType = ModuleType.WeatherStationOutdoor;
      // Any subclass other than AutoValue_OutdoorModule.Builder fails this cast with
      // ClassCastException.
      AutoValue_OutdoorModule.Builder builder = (AutoValue_OutdoorModule.Builder) this;
      if (moduleType == null) {
        throw new NullPointerException("Null moduleType");
      }
      builder.moduleType = moduleType;
      builder.showMaxMinTemperature = false;
      builder.setBits |= 2;
      builder.showDewPoint = false;
      builder.setBits |= 4;
      ImmutableList<FormattedError> errors = ImmutableList.of();
      if (errors == null) {
        throw new NullPointerException("Null errors");
      }
      builder.errors = errors;
    }

    // The setters of the older kit creator (kit/weather/WeatherCreator), onto the fields above.
    public abstract OutdoorModule build();

    /**
     * Every setter writes through this cast, so only AutoValue_OutdoorModule.Builder can use them.
     */
    private AutoValue_OutdoorModule.Builder self() {
      return (AutoValue_OutdoorModule.Builder) this;
    }

    public final Builder id(String id) {
      self().id = id;
      return this;
    }

    public final Builder name(String name) {
      self().name = name;
      return this;
    }

    /** The creator files modules by home: their station id is not known there (empty). */
    public final Builder homeId(String homeId) {
      self().homeId = homeId;
      // stationId is only filled when still null, which lets build() pass its stationId check
      // while keeping a value set earlier.
      if (self().stationId == null) {
        self().stationId = "";
      }
      return this;
    }

    public final Builder roomId(String roomId) {
      self().roomId = roomId;
      return this;
    }

    public final Builder firmware(Integer firmware) {
      // null stays null; otherwise the Integer is widened, for example 7 to 7L.
      self().firmwareRevision = firmware == null ? null : firmware.longValue();
      return this;
    }

    public final Builder reachable(boolean reachable) {
      self().isReachable = reachable;
      // From the preset 6, this makes setBits 7, the value build() requires.
      self().setBits |= 1;
      return this;
    }

    public final Builder lastSetup(Long lastSetup) {
      self().lastSetupTime = lastSetup;
      return this;
    }

    public final Builder lastSeen(Long lastSeen) {
      self().lastSeenTime = lastSeen;
      return this;
    }

    /** The raw radio status has no level scale in this model: the level stays unknown. */
    public final Builder rfStatus(Integer rfStatus) {
      // rfStatus itself is not used; this only guarantees a non-null radioLevel and keeps one
      // already set.
      if (self().radioLevel == null) {
        self().radioLevel = RadioLevel.UNKNOWN;
      }
      return this;
    }

    /** The raw battery voltage has no scale in this model: the state stays unknown. */
    public final Builder batteryVp(Integer batteryVp) {
      // batteryVp is not used; the UNKNOWN fallback applies only while batteryState is null.
      if (self().batteryState == null) {
        self().batteryState = Priority.UNKNOWN;
      }
      return this;
    }

    /** The current model knows a module's sensors by its type; the list is not kept. */
    public final Builder sensors(EnumSet<Sensor> sensors) {
      return this;
    }

    public final Builder sensorData(SensorData sensorData) {
      self().sensorData = sensorData;
      return this;
    }
  }

  /** A builder with the presets of Builder(), for the older kit creator. */
  public static AutoValue_OutdoorModule.Builder builder() {
    return new AutoValue_OutdoorModule.Builder();
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  /**
   * @return whether {@code isLast} is set and the last seen time is missing.
   */
  public final boolean isLastSeenMissing(boolean isLast) {
    // With isLast false, the short-circuit skips the cast and returns false.
    return isLast && ((AutoValue_OutdoorModule) this).lastSeenTime == null;
  }

  @Override
  public final void writeToParcel(Parcel dest, int sourceFlags) {
    // The write order must match createFromParcel read for read. moduleType is left out and
    // restored from the Builder preset.
    AutoValue_OutdoorModule module = (AutoValue_OutdoorModule) this;
    dest.writeList(module.errors);
    dest.writeString(module.id);
    dest.writeString(module.name);
    dest.writeString(module.homeId);
    dest.writeString(module.roomId);
    dest.writeString(getStationId());
    dest.writeByte((byte) (module.isReachable ? 1 : 0));
    // writeValue records the type and allows null, so the nullable Longs and sensorData round-trip
    // as null.
    dest.writeValue(module.lastSetupTime);
    dest.writeValue(module.lastSeenTime);
    dest.writeValue(getFirmwareRevision());
    dest.writeValue(module.sensorData);
    // These two dereferences need radioLevel and batteryState to be non-null, as build()
    // guarantees.
    dest.writeString(getRadioLevel().value);
    dest.writeString(getBatteryState().label);
    dest.writeByte((byte) (isShowMaxMinTemperature() ? 1 : 0));
    // The dew point byte is written last and read last.
    dest.writeByte((byte) (isShowDewPoint() ? 1 : 0));
  }

  public static final Creator<OutdoorModule> CREATOR = new Creator<OutdoorModule>() {
    @Override
    public OutdoorModule createFromParcel(Parcel inParcel) {
      final ArrayList<FormattedError> errors = new ArrayList<>();
      inParcel.readList(errors, FormattedError.class.getClassLoader());

      // The Builder constructor supplies moduleType and the presets; the parcel overwrites the
      // rest.
      AutoValue_OutdoorModule.Builder builder = new AutoValue_OutdoorModule.Builder();
      ImmutableList<FormattedError> errorList = ImmutableList.copyOf(errors);
      if (errorList == null) {
        throw new NullPointerException("Null errors");
      }
      builder.errors = errorList;
      String id = inParcel.readString();
      // Missing required strings throw a named NullPointerException before build() runs.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      builder.id = id;
      builder.name = inParcel.readString();
      String homeId = inParcel.readString();
      if (homeId == null) {
        throw new NullPointerException("Null homeId");
      }
      builder.homeId = homeId;
      builder.roomId = inParcel.readString();
      String stationId = inParcel.readString();
      if (stationId == null) {
        throw new NullPointerException("Null stationId");
      }
      builder.stationId = stationId;
      // Byte 1 gives true and anything else gives false.
      builder.isReachable = inParcel.readByte() == (byte) 1;
      builder.setBits |= 1;
      builder.lastSetupTime = (Long) inParcel.readValue(Long.class.getClassLoader());
      builder.lastSeenTime = (Long) inParcel.readValue(Long.class.getClassLoader());
      builder.firmwareRevision = (Long) inParcel.readValue(Long.class.getClassLoader());
      builder.sensorData = (SensorData) inParcel.readValue(SensorData.class.getClassLoader());
      builder.radioLevel = RadioLevel.fromValue(inParcel.readString());
      builder.batteryState = Priority.fromLabel(inParcel.readString());
      builder.showMaxMinTemperature = inParcel.readByte() == (byte) 1;
      builder.setBits |= 2;
      builder.showDewPoint = inParcel.readByte() == (byte) 1;
      // After bits 1, 2 and 4 are ORed in, setBits is 7, so build() only checks the required
      // references.
      builder.setBits |= 4;
      return builder.build();
    }

    @Override
    public OutdoorModule[] newArray(int size) {
      return new OutdoorModule[size];
    }
  };
}
