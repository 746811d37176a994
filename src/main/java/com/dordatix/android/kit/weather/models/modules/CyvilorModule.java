/*
 * Holds one rain gauge module as a Parcelable value: the fields live in the concrete
 * AutoValue_CyvilorModule and its Builder, and the methods here reach them by casting.
 * writeToParcel flattens the module in a fixed order, and CREATOR reads it back in that same order
 * into a builder from builder(), which presets the module type and an empty error list. The nested
 * Builder gives chainable setters that write through self() into the concrete builder's fields.
 * Some of these setters turn or default raw values: a missing station id becomes a non-null
 * placeholder, and radio level and battery state fall back to UNKNOWN.
 */
package com.dordatix.android.kit.weather.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

import app.status.Priority;
import app.sync.ModuleType;

import com.dordatix.android.kit.weather.models.RadioLevel;
import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.base.model.error.FormattedError;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import com.dordatix.android.kit.weather.models.Product;
import com.dordatix.android.kit.weather.models.Sensor;
import java.util.EnumSet;

/**
 * Parcelable rain gauge module. Its state lives in AutoValue_CyvilorModule, and the methods
 * below cast this to that class to reach the fields.
 */
public abstract class CyvilorModule implements Product, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them: errors, id, name, homeId,
     * roomId, stationId, reachable byte, three Long values, sensorData, radio label, battery
     * label. A field added to one side must go at the same position on the other, or every later
     * read is shifted.
     */
    public static final Creator<CyvilorModule> CREATOR = new Creator<CyvilorModule>() {
        @Override
        public CyvilorModule createFromParcel(final Parcel parcel) {

            // Starting from builder() sets the rain gauge module type, which the parcel does not
            // carry.
            AutoValue_CyvilorModule.Builder builder = CyvilorModule.builder();
            List<FormattedError> errors = new ArrayList<>();
            // Entries are unmarshalled with the class loader of FormattedError, and the mutable
            // list is then frozen into an ImmutableList.
            parcel.readList(errors, FormattedError.class.getClassLoader());
            ImmutableList<FormattedError> errorList = ImmutableList.copyOf(errors);
            if (errorList == null) {
                throw new NullPointerException("Null errors");
            }
            builder.errors = errorList;
            // id, homeId and stationId are required: a parcel holding null for any of them aborts
            // with NullPointerException, while name and roomId may stay null.
            String id = parcel.readString();
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            builder.id = id;
            builder.name = parcel.readString();
            String homeId = parcel.readString();
            if (homeId == null) {
                throw new NullPointerException("Null homeId");
            }
            builder.homeId = homeId;
            builder.roomId = parcel.readString();
            String stationId = parcel.readString();
            if (stationId == null) {
                throw new NullPointerException("Null stationId");
            }
            builder.stationId = stationId;
            // Only the byte 1 reads as true, matching the 1/0 the writer emits.
            builder.isReachable = parcel.readByte() == 1;
            // marks the primitive "reachable" property as set
            builder.setBits |= 1;
            // readValue gives back null for a value written as null, so the three Long fields and
            // sensorData keep a null through a round trip.
            builder.lastSetupTime = (Long) parcel.readValue(Long.class.getClassLoader());
            builder.lastSeenTime = (Long) parcel.readValue(Long.class.getClassLoader());
            builder.firmwareRevision = (Long) parcel.readValue(Long.class.getClassLoader());
            builder.sensorData = (SensorData) parcel.readValue(SensorData.class.getClassLoader());

            // The labels written from getRadioLevel() and getBatteryState() are turned back into
            // enum values here.
            RadioLevel radioLevel = RadioLevel.fromLabel(parcel.readString());
            builder.radioLevel = radioLevel;
            Priority battery = Priority.fromLabel(parcel.readString());
            builder.batteryState = battery;

            return builder.build();
        }

        @Override
        public CyvilorModule[] newArray(final int i) {
            // Returns an array of the requested size with all slots null, as the
            // Parcelable.Creator contract expects.
            return new CyvilorModule[i];
        }
    };

    /**
     * Presets the two values every module of this class shares, so callers only add the rest; the
     * parcel path later overwrites the error list with the one it read.
     */
    public static AutoValue_CyvilorModule.Builder builder() {

        AutoValue_CyvilorModule.Builder builder = new AutoValue_CyvilorModule.Builder();
        ModuleType moduleType = ModuleType.WeatherStationRainGauge;
        if (moduleType == null) {
            throw new NullPointerException("Null moduleType");
        }
        builder.moduleType = moduleType;
        ImmutableList<FormattedError> errors = ImmutableList.of();
        if (errors == null) {
            throw new NullPointerException("Null errors");
        }
        builder.errors = errors;
        return builder;
    }

    public static abstract class Builder {
    // The setters of the older kit creator (kit/weather/WeatherCreator), onto the fields above.
    public abstract CyvilorModule build();

    /**
     * The abstract Builder holds no fields of its own, so every setter goes through this cast; it
     * works only when the instance is an AutoValue_CyvilorModule.Builder, and otherwise fails with
     * ClassCastException.
     */
    private AutoValue_CyvilorModule.Builder self() {
      return (AutoValue_CyvilorModule.Builder) this;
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
      // Fills the station id only when none is set, so a value set earlier is kept and the
      // required station id is never left null.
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
      // Widens the Integer to a Long, for example 42 to 42L; null stays null instead of unboxing.
      self().firmwareRevision = firmware == null ? null : firmware.longValue();
      return this;
    }

    public final Builder reachable(boolean reachable) {
      self().isReachable = reachable;
      // Sets the same "reachable set" bit as the parcel path, so the primitive counts as provided.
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
      // A level set earlier is kept; otherwise it becomes UNKNOWN, so writeToParcel finds a
      // non-null level.
      if (self().radioLevel == null) {
        self().radioLevel = RadioLevel.UNKNOWN;
      }
      return this;
    }

    /** The raw battery voltage has no scale in this model: the state stays unknown. */
    public final Builder batteryVp(Integer batteryVp) {
      // A state set earlier is kept; otherwise it becomes UNKNOWN, so writeToParcel finds a
      // non-null state.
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

    public abstract String getStationId();

    public abstract Long getFirmwareRevision();

    public final boolean isNotSeen(final boolean hideIfNoTS) {

        // True only when the caller asks to hide modules without a timestamp and lastSeenTime is
        // null; with hideIfNoTS false the result is always false, whatever the timestamp.
        return hideIfNoTS && ((AutoValue_CyvilorModule) this).lastSeenTime == null;
    }

    public abstract RadioLevel getRadioLevel();

    public abstract Priority getBatteryState();

    @Override
    public final int describeContents() {

        // Zero declares that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {

        // Most fields are read straight from the concrete class, but stationId and firmware go
        // through their abstract getters.
        AutoValue_CyvilorModule module = (AutoValue_CyvilorModule) this;
        dest.writeList(module.errors);
        dest.writeString(module.id);
        dest.writeString(module.name);
        dest.writeString(module.homeId);
        dest.writeString(module.roomId);
        dest.writeString(getStationId());
        // Booleans travel as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (module.isReachable ? 1 : 0));
        dest.writeValue(module.lastSetupTime);
        dest.writeValue(module.lastSeenTime);
        dest.writeValue(getFirmwareRevision());
        dest.writeValue(module.sensorData);
        // The radio level and battery state must both be non-null here, since their label is read
        // directly.
        dest.writeString(getRadioLevel().label);
        dest.writeString(getBatteryState().label);
    }
}
