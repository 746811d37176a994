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

/**
 * Abstract value type; the Parcelable code below casts `this` to AutoValue_RenmerenModule, so
 * that is the only subclass it can write.
 */
public abstract class RenmerenModule implements WeatherModule, Parcelable {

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
            builder.lastSetupTime = source.readLong();
            builder.lastSeenTime = source.readLong();
            builder.firmwareRevision = source.readLong();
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
        dest.writeLong(getLastSetupTime());
        dest.writeLong(getLastSeenTime());
        dest.writeLong(getFirmwareRevision());
        dest.writeValue(getSensorData());
        dest.writeString(getRadioLevel().value);
        dest.writeString(getBatteryState().label);
    }

    public abstract static class Builder {}

}
