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

/**
 * Parcelable base for outdoor modules. Its final methods and Builder cast to
 * AutoValue_OutdoorModule, so that class is the only subclass they accept.
 */
public abstract class OutdoorModule implements WeatherModule, Parcelable {

  public abstract RadioLevel getRadioLevel();

  public abstract Priority getBatteryState();

  public abstract boolean isShowMaxMinTemperature();

  public abstract boolean isShowDewPoint();

  public abstract Long getFirmwareRevision();

  public abstract String getStationId();

  public abstract AutoValue_OutdoorModule.Builder toBuilder();

  public abstract static class Builder {
    /**
     * Runs for every AutoValue_OutdoorModule.Builder, including the one toBuilder creates before
     * overwriting these values. moduleType becomes WeatherStationOutdoor, both show flags false
     * with bits 2 and 4, and errors empty.
     */
    public Builder() {
      ModuleType moduleType = ModuleType.WeatherStationOutdoor;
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
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  /**
   * @return whether {@code isLast} is set and the last seen time is missing.
   */
  public final boolean isLastSeenMissing(boolean isLast) {
    return isLast && ((AutoValue_OutdoorModule) this).lastSeenTime == null;
  }

  @Override
  public final void writeToParcel(Parcel dest, int sourceFlags) {
    AutoValue_OutdoorModule module = (AutoValue_OutdoorModule) this;
    dest.writeList(module.errors);
    dest.writeString(module.id);
    dest.writeString(module.name);
    dest.writeString(module.homeId);
    dest.writeString(module.roomId);
    dest.writeString(getStationId());
    dest.writeByte((byte) (module.isReachable ? 1 : 0));
    dest.writeLong(module.lastSetupTime);
    dest.writeLong(module.lastSeenTime);
    dest.writeLong(getFirmwareRevision());
    dest.writeValue(module.sensorData);
    // The enums travel as their string value and label and are mapped back by fromValue and
    // fromLabel.
    dest.writeString(getRadioLevel().value);
    dest.writeString(getBatteryState().label);
    dest.writeByte((byte) (isShowMaxMinTemperature() ? 1 : 0));
    dest.writeByte((byte) (isShowDewPoint() ? 1 : 0));
  }

  public static final Creator<OutdoorModule> CREATOR = new Creator<OutdoorModule>() {
    @Override
    public OutdoorModule createFromParcel(Parcel inParcel) {
      final ArrayList<FormattedError> errors = new ArrayList<>();
      inParcel.readList(errors, FormattedError.class.getClassLoader());

      AutoValue_OutdoorModule.Builder builder = new AutoValue_OutdoorModule.Builder();
      ImmutableList<FormattedError> errorList = ImmutableList.copyOf(errors);
      if (errorList == null) {
        throw new NullPointerException("Null errors");
      }
      builder.errors = errorList;
      String id = inParcel.readString();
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
      builder.isReachable = inParcel.readByte() == (byte) 1;
      // Each primitive assignment is followed by its bit, so build() sees setBits == 7 at the end.
      builder.setBits |= 1;
      builder.lastSetupTime = inParcel.readLong();
      builder.lastSeenTime = inParcel.readLong();
      builder.firmwareRevision = inParcel.readLong();
      builder.sensorData = (SensorData) inParcel.readValue(SensorData.class.getClassLoader());
      builder.radioLevel = RadioLevel.fromValue(inParcel.readString());
      builder.batteryState = Priority.fromLabel(inParcel.readString());
      builder.showMaxMinTemperature = inParcel.readByte() == (byte) 1;
      builder.setBits |= 2;
      builder.showDewPoint = inParcel.readByte() == (byte) 1;
      builder.setBits |= 4;
      return builder.build();
    }

    @Override
    public OutdoorModule[] newArray(int size) {
      return new OutdoorModule[size];
    }
  };
}
