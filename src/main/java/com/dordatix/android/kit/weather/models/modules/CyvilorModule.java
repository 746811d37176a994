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
 * Parcelable rain gauge module. Its state lives in AutoValue_CyvilorModule, and the methods
 * below cast this to that class to reach the fields.
 */
public abstract class CyvilorModule implements WeatherModule, Parcelable {

    public static final Creator<CyvilorModule> CREATOR = new Creator<CyvilorModule>() {
        @Override
        public CyvilorModule createFromParcel(final Parcel parcel) {

            // Fields must be read in the same order that writeToParcel writes them. Changing one
            // method without the other shifts every later read onto the wrong field.
            AutoValue_CyvilorModule.Builder builder = CyvilorModule.builder();
            List<FormattedError> errors = new ArrayList<>();
            parcel.readList(errors, FormattedError.class.getClassLoader());
            ImmutableList<FormattedError> errorList = ImmutableList.copyOf(errors);
            if (errorList == null) {
                throw new NullPointerException("Null errors");
            }
            builder.errors = errorList;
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
            // Reachable is stored as one byte. Only 1 reads back as true; any other byte reads as
            // false.
            builder.isReachable = parcel.readByte() == 1;
            // marks the primitive "reachable" property as set
            builder.setBits |= 1;
            builder.lastSetupTime = parcel.readLong();
            builder.lastSeenTime = parcel.readLong();
            builder.firmwareRevision = parcel.readLong();
            builder.sensorData = (SensorData) parcel.readValue(SensorData.class.getClassLoader());

            // Signal and battery status are stored as their label strings and rebuilt here with
            // fromLabel.
            RadioLevel radioLevel = RadioLevel.fromLabel(parcel.readString());
            builder.radioLevel = radioLevel;
            Priority battery = Priority.fromLabel(parcel.readString());
            builder.batteryState = battery;

            return builder.build();
        }

        @Override
        public CyvilorModule[] newArray(final int i) {
            return new CyvilorModule[i];
        }
    };

    /**
     * Every new builder starts with the module type set to the rain gauge and an empty error list,
     * so callers never have to set either.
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

    public static abstract class Builder {}

    public abstract String getStationId();

    public abstract Long getFirmwareRevision();

    /**
     * Returns true only when hideIfNoTS is set and lastSeenTime is null. When hideIfNoTS is false,
     * the result is always false.
     */
    public final boolean isNotSeen(final boolean hideIfNoTS) {

        return hideIfNoTS && ((AutoValue_CyvilorModule) this).lastSeenTime == null;
    }

    public abstract RadioLevel getRadioLevel();

    public abstract Priority getBatteryState();

    @Override
    public final int describeContents() {

        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {

        // The write order must match createFromParcel field for field.
        AutoValue_CyvilorModule module = (AutoValue_CyvilorModule) this;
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
        // Signal and battery status are written as labels, so both getters must return non-null
        // here.
        dest.writeString(getRadioLevel().label);
        dest.writeString(getBatteryState().label);
    }
}
