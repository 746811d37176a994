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
 * Abstract value type; the Parcelable code below casts `this` to AutoValue_RenmerenModule, so
 * that is the only subclass it can write.
 */
public abstract class RenmerenModule implements Product, Parcelable {

    /**
     * Presets moduleType to WeatherStationRenmeren and errors to an empty list, so callers only
     * set the remaining required fields. Both values are constants, so the null checks never fire.
     */
    public static AutoValue_RenmerenModule.Builder builder() {
        AutoValue_RenmerenModule.Builder builder = new AutoValue_RenmerenModule.Builder();
        ModuleType moduleType = ModuleType.WeatherStationRenmeren;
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

    public abstract String getStationId();

    public abstract Long getFirmwareRevision();

    public abstract RadioLevel getRadioLevel();

    public abstract Priority getBatteryState();

    /**
     * True only when the battery is reported OK and no last-seen time exists. A false battery flag
     * always gives false, whatever lastSeenTime holds.
     */
    public final boolean isNeverSeen(boolean isBatteryOk) {
        return isBatteryOk && getLastSeenTime() == null;
    }

    // Parcelable

    public static final Creator<RenmerenModule> CREATOR = new Creator<RenmerenModule>() {
        @Override
        public RenmerenModule createFromParcel(Parcel source) {
            // The read order here must match writeToParcel field for field. Reordering or adding a
            // field on one side only makes every later read take the wrong bytes.
            List<FormattedError> errors = new ArrayList<>();
            source.readList(errors, FormattedError.class.getClassLoader());
            // This starts from builder(), so moduleType is always WeatherStationRenmeren after
            // unparcelling. Only the errors are replaced.
            AutoValue_RenmerenModule.Builder builder = RenmerenModule.builder();
            ImmutableList<FormattedError> errorList = ImmutableList.copyOf(errors);
            if (errorList == null) {
                throw new NullPointerException("Null errors");
            }
            builder.errors = errorList;
            String id = source.readString();
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            builder.id = id;
            builder.name = source.readString();
            String homeId = source.readString();
            if (homeId == null) {
                throw new NullPointerException("Null homeId");
            }
            builder.homeId = homeId;
            builder.roomId = source.readString();
            String stationId = source.readString();
            if (stationId == null) {
                throw new NullPointerException("Null stationId");
            }
            builder.stationId = stationId;
            builder.isReachable = source.readByte() == 1;
            // Marks isReachable as assigned; without this bit build() reports isReachable as
            // missing.
            builder.initBits |= 1;
            builder.lastSetupTime = (Long) source.readValue(Long.class.getClassLoader());
            builder.lastSeenTime = (Long) source.readValue(Long.class.getClassLoader());
            builder.firmwareRevision = (Long) source.readValue(Long.class.getClassLoader());
            builder.sensorData = (SensorData) source.readValue(SensorData.class.getClassLoader());
            // RadioLevel and Priority travel as their value and label strings and are mapped back
            // here.
            builder.radioLevel = RadioLevel.fromValue(source.readString());
            builder.batteryState = Priority.fromLabel(source.readString());
            return builder.build();
        }

        @Override
        public RenmerenModule[] newArray(int size) {
            return new RenmerenModule[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the errors field directly, so any other subclass fails with a ClassCastException
        // here.
        dest.writeList(((AutoValue_RenmerenModule) this).errors);
        dest.writeString(id());
        dest.writeString(name());
        dest.writeString(getHomeId());
        dest.writeString(getRoomId());
        dest.writeString(getStationId());
        dest.writeByte(isReachable() ? (byte) 1 : (byte) 0);
        dest.writeValue(getLastSetupTime());
        dest.writeValue(getLastSeenTime());
        dest.writeValue(getFirmwareRevision());
        dest.writeValue(getSensorData());
        dest.writeString(getRadioLevel().value);
        dest.writeString(getBatteryState().label);
    }

    public abstract static class Builder {
    // The setters of the older kit creator (kit/weather/WeatherCreator), onto the fields above.
    public abstract RenmerenModule build();

    private AutoValue_RenmerenModule.Builder self() {
      return (AutoValue_RenmerenModule.Builder) this;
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
      self().firmwareRevision = firmware == null ? null : firmware.longValue();
      return this;
    }

    public final Builder reachable(boolean reachable) {
      self().isReachable = reachable;
      self().initBits |= 1;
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
      if (self().radioLevel == null) {
        self().radioLevel = RadioLevel.UNKNOWN;
      }
      return this;
    }

    /** The raw battery voltage has no scale in this model: the state stays unknown. */
    public final Builder batteryVp(Integer batteryVp) {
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

}
