/*
 * Defines the weather-station type and moves it through Android Parcels. writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order into
 * a fresh builder, so a field added, removed or moved on one side has to change on the other too.
 * BaseBuilder's constructor presets every required value except id and homeId, and its chainable
 * setters write straight into AutoValue_WeatherStation.Builder's fields, so
 * builder().id(..).homeId(..).build() already yields a station. hasUnknownFirmware derives one
 * flag from the accessors.
 */
package com.dordatix.android.kit.weather.models.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.android.kit.weather.models.ModuleRole;
import com.dordatix.android.kit.weather.models.WifiSignalLevel;
import com.dordatix.android.kit.weather.models.modules.RenmerenModule;
import com.dordatix.android.kit.weather.models.modules.IndoorModule;
import com.dordatix.android.kit.weather.models.modules.OutdoorModule;
import com.dordatix.android.kit.weather.models.modules.CyvilorModule;
import com.dordatix.base.model.error.FormattedError;
import com.google.common.collect.ImmutableList;

import app.sync.ModuleType;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import com.dordatix.android.kit.weather.models.Product;
import com.dordatix.android.kit.weather.models.Role;
import com.dordatix.android.kit.weather.models.Sensor;
import java.util.EnumSet;

public abstract class WeatherStation implements Product, Parcelable {
    /**
     * Reads values in the order writeToParcel wrote them and ends with build(), so a parcel goes
     * through the same required-value checks as any other path.
     */
    public static final Parcelable.Creator<WeatherStation> CREATOR = new Parcelable.Creator<WeatherStation>() {
        @Override
        public final WeatherStation createFromParcel(Parcel source) {
            // readList fills an existing list, so each list is read into a mutable ArrayList first
            // and copied to an immutable one afterwards.
            List<FormattedError> errors = new ArrayList<>();
            List<Double> coordinates = new ArrayList<>();
            List<IndoorModule> indoorModules = new ArrayList<>();

            source.readList(errors, FormattedError.class.getClassLoader());

            AutoValue_WeatherStation.Builder toBuild = new AutoValue_WeatherStation.Builder();

            // ImmutableList.copyOf throws NullPointerException if the parcel held a null element.
            ImmutableList<FormattedError> errorList = ImmutableList.copyOf(errors);
            if (errorList == null) {
                throw new NullPointerException("Null errors");
            }
            toBuild.errors = errorList;
            // A null id or homeId in the parcel fails the read at once with NullPointerException.
            String id = source.readString();
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            toBuild.id = id;
            toBuild.name = source.readString();
            String homeId = source.readString();
            if (homeId == null) {
                throw new NullPointerException("Null homeId");
            }
            toBuild.homeId = homeId;
            toBuild.roomId = source.readString();
            // Any byte other than 1 reads as false.
            toBuild.isReachable = source.readByte() == 1;
            // Marks isReachable as set; the constructor preset already set both bits, so initBits
            // stays 3.
            toBuild.initBits |= 1;

            // Read as nullable values, matching writeValue on the writing side.
            toBuild.lastSetupTime = (Long) source.readValue(Long.class.getClassLoader());
            toBuild.lastStatusTime = (Long) source.readValue(Long.class.getClassLoader());
            toBuild.homeName = source.readString();
            toBuild.cityName = source.readString();

            toBuild.firmwareRevision = (Long) source.readValue(Long.class.getClassLoader());
            // Read as a primitive int, mirroring writeInt on the writing side.
            Integer hardwareRevision = source.readInt();
            if (hardwareRevision == null) {
                throw new NullPointerException("Null hardwareRevision");
            }
            toBuild.hardwareRevision = hardwareRevision;

            // Values without a matching constant fall back to UNKNOWN.
            String wifiValue = source.readString();
            WifiSignalLevel wifiLevel = WifiSignalLevel.UNKNOWN;
            for (WifiSignalLevel level : WifiSignalLevel.values()) {
                if (level.value.equals(wifiValue)) {
                    wifiLevel = level;
                    break;
                }
            }
            toBuild.wifiLevel = wifiLevel;
            // Read back as true or false only; a null flag cannot come out of the parcel.
            toBuild.visibleOnWeatherMap = source.readByte() == 1;
            String roleValue = source.readString();
            // Uses the same fallback as the Wi-Fi level: a string matching no constant's value
            // leaves UNKNOWN, so setRole never receives null here.
            ModuleRole role = ModuleRole.UNKNOWN;
            for (ModuleRole candidate : ModuleRole.values()) {
                if (candidate.value.equals(roleValue)) {
                    role = candidate;
                    break;
                }
            }
            toBuild.setRole(role);
            // Rebuilds the zone written by writeSerializable; a null zone fails the read.
            TimeZone timeZone = (TimeZone) source.readSerializable();
            if (timeZone == null) {
                throw new NullPointerException("Null timeZone");
            }
            toBuild.timeZone = timeZone;

            // readValue gives back null where writeValue wrote null, so these four values stay
            // nullable.
            toBuild.sensorData = (SensorData) source.readValue(SensorData.class.getClassLoader());
            toBuild.outdoorModule = (OutdoorModule) source.readValue(OutdoorModule.class.getClassLoader());
            toBuild.renmeren = (RenmerenModule) source.readValue(RenmerenModule.class.getClassLoader());
            toBuild.cyvilor = (CyvilorModule) source.readValue(CyvilorModule.class.getClassLoader());

            source.readList(coordinates, Double.class.getClassLoader());
            source.readList(indoorModules, IndoorModule.class.getClassLoader());

            toBuild.coordinates = ImmutableList.copyOf(coordinates);
            // Never null after the copy, so build() finds indoorModules present even when none
            // were written.
            toBuild.setIndoorModules(ImmutableList.copyOf(indoorModules));
            toBuild.showMaxMinTemperature = source.readByte() == 1;
            // Marks showMaxMinTemperature as set.
            toBuild.initBits |= 2;

            // moduleType is not in the parcel; it comes from the BaseBuilder preset.
            return toBuild.build();
        }

        // Returns an array of nulls of the given size, as Parcelable.Creator requires.
        @Override
        public final WeatherStation[] newArray(int size) {
            return new WeatherStation[size];
        }
    };

    /**
     * AutoValue_WeatherStation implements each of these as a plain field read. Firmware revision
     * may be null; hardware revision is required.
     */
    public abstract Long getFirmwareRevision();
    public abstract Integer getHardwareRevision();

    public abstract Boolean isVisibleOnWeatherMap();

    public abstract String getHomeName();

    public abstract String getCityName();

    /**
     * May be null when built without the parcel path.
     */
    public abstract ImmutableList<Double> getCoordinates();

     public abstract Long getLastStatusTime();

    public abstract OutdoorModule getOutdoorModule();

    public abstract ImmutableList<IndoorModule> getIndoorModules();

    public abstract RenmerenModule getRenmeren();

    public abstract CyvilorModule getCyvilor();

    public abstract WifiSignalLevel getWifiLevel();

    public abstract boolean isShowMaxMinTemperature();

    public abstract ModuleRole getRole();

    public abstract TimeZone getTimeZone();

    /**
     * Returns a builder holding every current value, so one field can be changed and the station
     * rebuilt.
     */
    public abstract AutoValue_WeatherStation.Builder toBuilder();

    /**
     * True only when the station is reachable and has no status time yet. Example: reachable with
     * lastStatusTime null gives true; once a status time is set, or when the station is
     * unreachable, it gives false.
     */
    public final boolean hasUnknownFirmware() {
        return isReachable() && getLastStatusTime() == null;
    }

    @Override
    public final  int describeContents() {
        // 0: the written values include no file descriptors.
        return 0;
    }

    /**
     * The order here is the wire format that createFromParcel reads back. Nullable Longs and
     * objects go through writeValue, which tags nulls, while strings go through writeString.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // No accessor for errors is declared in this class, so the list is taken from the concrete
        // class's field.
        dest.writeList(((AutoValue_WeatherStation) this).errors);
        dest.writeString(id());
        dest.writeString(name());
        dest.writeString(getHomeId());
        dest.writeString(getRoomId());
        dest.writeByte((byte) (isReachable() ? 1 : 0));
        dest.writeValue(getLastSetupTime());
        dest.writeValue(getLastStatusTime());
        dest.writeString(getHomeName());
        dest.writeString(getCityName());
        dest.writeValue(getFirmwareRevision());
        dest.writeInt(getHardwareRevision());
        // Enums are written as their value strings and matched back by value on read.
        dest.writeString(getWifiLevel().value);
        dest.writeByte((byte) (isVisibleOnWeatherMap() ? 1 : 0));
        dest.writeString(getRole().value);
        dest.writeSerializable(getTimeZone());
        dest.writeValue(getSensorData());
        dest.writeValue(getOutdoorModule());
        dest.writeValue(getRenmeren());
        dest.writeValue(getCyvilor());
        dest.writeList(getCoordinates());
        dest.writeList(getIndoorModules());
        dest.writeByte((byte) (isShowMaxMinTemperature() ? 1 : 0));
    }

    /**
     * Holds the presets and chainable setters for AutoValue_WeatherStation.Builder. Each method
     * casts this to that class, so the cast fails for any other subclass.
     */
    public abstract static class BaseBuilder {

        /**
         * Runs before the Builder's own construction and writes a default for every required value
         * except id and homeId, plus both initBits. After it, only id and homeId must still be set
         * before build() succeeds.
         */
        public BaseBuilder() {
            ModuleType moduleType = ModuleType.WeatherStation;
            AutoValue_WeatherStation.Builder builder = (AutoValue_WeatherStation.Builder) this;
            if (moduleType == null) {
                throw new NullPointerException("Null moduleType");
            }
            builder.moduleType = moduleType;
            builder.homeName = null;
            builder.cityName = null;
            builder.outdoorModule = null;
            builder.renmeren = null;
            builder.cyvilor = null;
            // Dispatches to the Builder's override, which only stores the list, so it works before
            // the subclass is fully constructed.
            setIndoorModules(ImmutableList.<IndoorModule>of());
            builder.visibleOnWeatherMap = Boolean.FALSE;
            setRole(ModuleRole.UNKNOWN);
            Integer hardwareRevision = -1;
            if (hardwareRevision == null) {
                throw new NullPointerException("Null hardwareRevision");
            }
            builder.hardwareRevision = hardwareRevision;
            builder.wifiLevel = WifiSignalLevel.UNKNOWN;
            builder.isReachable = false;
            builder.initBits |= 1;
            // Captured once, when the builder is created; later changes to the default zone do not
            // reach this builder.
            TimeZone timeZone = TimeZone.getDefault();
            if (timeZone == null) {
                throw new NullPointerException("Null timeZone");
            }
            builder.timeZone = timeZone;
            builder.showMaxMinTemperature = false;
            builder.initBits |= 2;
            ImmutableList<FormattedError> errors = ImmutableList.<FormattedError>of();
            if (errors == null) {
                throw new NullPointerException("Null errors");
            }
            builder.errors = errors;
        }

        public abstract AutoValue_WeatherStation.Builder setIndoorModules(ImmutableList<IndoorModule> indoorModules);

        public abstract AutoValue_WeatherStation.Builder setRole(ModuleRole role);

        // The setters of the older kit creator (kit/weather/WeatherCreator), onto the fields of
        // AutoValue_WeatherStation.Builder.
        private AutoValue_WeatherStation.Builder self() {
            return (AutoValue_WeatherStation.Builder) this;
        }

        public final AutoValue_WeatherStation.Builder id(String id) {
            self().id = id;
            return self();
        }

        public final AutoValue_WeatherStation.Builder name(String name) {
            self().name = name;
            return self();
        }

        public final AutoValue_WeatherStation.Builder homeId(String homeId) {
            self().homeId = homeId;
            return self();
        }

        public final AutoValue_WeatherStation.Builder roomId(String roomId) {
            self().roomId = roomId;
            return self();
        }

        /**
         * Widens to Long: 42 becomes 42L, and null stays null.
         */
        public final AutoValue_WeatherStation.Builder firmware(Integer firmware) {
            self().firmwareRevision = firmware == null ? null : firmware.longValue();
            return self();
        }

        /**
         * Also sets bit 1, so build() counts isReachable as set even when the value is false.
         */
        public final AutoValue_WeatherStation.Builder reachable(boolean reachable) {
            self().isReachable = reachable;
            self().initBits |= 1;
            return self();
        }

        public final AutoValue_WeatherStation.Builder lastSetup(Long lastSetup) {
            self().lastSetupTime = lastSetup;
            return self();
        }

        public final AutoValue_WeatherStation.Builder lastSeen(Long lastSeen) {
            self().lastSeenTime = lastSeen;
            return self();
        }

        /** The older Role, by its API name ("own", "guest", ...). */
        public final AutoValue_WeatherStation.Builder role(Role role) {
            // A null Role becomes UNKNOWN; otherwise the lookup goes by the Role's value string,
            // and setRole throws NullPointerException if fromValue returns null.
            return setRole(role == null ? ModuleRole.UNKNOWN : ModuleRole.fromValue(role.value()));
        }

        /** Install-state flags of the older model (configure, install progress, WAC) have no field here. */
        public final AutoValue_WeatherStation.Builder configure(Boolean configure) {
            return self();
        }

        /**
         * Discards its argument and returns the same builder, so it can sit in a call chain.
         */
        public final AutoValue_WeatherStation.Builder installProgress(Float installProgress) {
            return self();
        }

        /**
         * Discards its argument and returns the same builder.
         */
        public final AutoValue_WeatherStation.Builder wacAvailable(Boolean wacAvailable) {
            return self();
        }

        /**
         * Unlike the Boolean.FALSE preset, this accepts null, which leaves the station's flag
         * null.
         */
        public final AutoValue_WeatherStation.Builder visibleOnMap(Boolean visibleOnMap) {
            self().visibleOnWeatherMap = visibleOnMap;
            return self();
        }

        /** The current model knows a station's sensors by its type; the list is not kept. */
        public final AutoValue_WeatherStation.Builder sensors(EnumSet<Sensor> sensors) {
            return self();
        }

        /**
         * Stored as given, null included; build() does not require it.
         */
        public final AutoValue_WeatherStation.Builder sensorData(SensorData sensorData) {
            self().sensorData = sensorData;
            return self();
        }
    }

    /** A builder with the presets of BaseBuilder(), for the older kit creator. */
    public static AutoValue_WeatherStation.Builder builder() {
        return new AutoValue_WeatherStation.Builder();
    }

}
