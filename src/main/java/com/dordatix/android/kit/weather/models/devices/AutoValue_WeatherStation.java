/*
 * Holds one weather station as an immutable value and builds it field by field. Builder collects
 * the 25 values in public fields, starting from the presets that BaseBuilder's constructor writes.
 * build() checks that each required value is present, then calls the constructor, which copies the
 * values into final fields without checks of its own. equals and hashCode compare and mix the same
 * 25 fields in the same order, and a nullable field matches when both sides are null, so equal
 * stations hash alike. toBuilder runs the other way, copying every field back into a fresh Builder
 * so one value can be changed and the station rebuilt.
 */
package com.dordatix.android.kit.weather.models.devices;

import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.android.kit.weather.models.ModuleRole;
import com.dordatix.android.kit.weather.models.WifiSignalLevel;
import com.dordatix.android.kit.weather.models.modules.RenmerenModule;
import com.dordatix.android.kit.weather.models.modules.IndoorModule;
import com.dordatix.android.kit.weather.models.modules.OutdoorModule;
import com.dordatix.android.kit.weather.models.modules.CyvilorModule;
import com.dordatix.base.model.error.FormattedError;
import com.google.common.collect.ImmutableList;

import app.sync.ModuleType;

import java.util.TimeZone;

public final class AutoValue_WeatherStation extends WeatherStation {
    /**
     * Required: build() refuses a null id, and equals and hashCode call id's methods without a
     * null check.
     */
    public final String id;
    /**
     * Required; BaseBuilder's constructor presets it to ModuleType.WeatherStation, and it is not
     * part of the parcel format.
     */
    public final ModuleType moduleType;
    /**
     * Nullable, like roomId, the three time fields, sensorData, homeName, cityName, coordinates,
     * firmwareRevision, isVisibleOnWeatherMap and the module fields; equals and hashCode treat
     * null as a value of its own.
     */
    public final String name;
    public final String homeId;
    public final String roomId;
    /**
     * A primitive, so whether it was set is tracked by bit 1 of Builder.initBits, not by a null
     * check.
     */
    public final boolean isReachable;
    public final Long lastSetupTime;
    public final Long lastSeenTime;
    public final SensorData sensorData;
    /**
     * Required; preset to an empty list, so a station with no errors holds an empty list rather
     * than null.
     */
    public final ImmutableList<FormattedError> errors;
    public final Long lastStatusTime;
    public final String homeName;
    public final String cityName;
    /**
     * Not preset by BaseBuilder, so it stays null unless set; the parcel reader always sets a
     * list, empty when none was written.
     */
    public final ImmutableList<Double> coordinates;
    public final Long firmwareRevision;
    /**
     * Required; preset to -1 by BaseBuilder, and written to the parcel as a plain int.
     */
    public final Integer hardwareRevision;
    public final WifiSignalLevel wifiLevel;
    public final ModuleRole role;
    /**
     * Required; preset to the default zone as it was when the builder was created.
     */
    public final TimeZone timeZone;
    /**
     * Boxed, so it has three states: true, false and null.
     */
    public final Boolean isVisibleOnWeatherMap;
    public final OutdoorModule outdoorModule;
    /**
     * Required; preset to an empty list and rejected as null by setIndoorModules.
     */
    public final ImmutableList<IndoorModule> indoorModules;
    public final RenmerenModule renmeren;
    public final CyvilorModule cyvilor;
    /**
     * Primitive; whether it was set is tracked by bit 2 of Builder.initBits.
     */
    public final boolean showMaxMinTemperature;

    /**
     * Stores each argument as given and checks none of them; build() is where required values are
     * rejected before this runs.
     */
    public AutoValue_WeatherStation(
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
        Long lastStatusTime,
        String homeName,
        String cityName,
        ImmutableList<Double> coordinates,
        Long firmwareRevision,
        Integer hardwareRevision,
        WifiSignalLevel wifiLevel,
        ModuleRole role,
        TimeZone timeZone,
        Boolean isVisibleOnWeatherMap,
        OutdoorModule outdoorModule,
        ImmutableList<IndoorModule> indoorModules,
        RenmerenModule renmeren,
        CyvilorModule cyvilor,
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
        this.lastStatusTime = lastStatusTime;
        this.homeName = homeName;
        this.cityName = cityName;
        this.coordinates = coordinates;
        this.firmwareRevision = firmwareRevision;
        this.hardwareRevision = hardwareRevision;
        this.wifiLevel = wifiLevel;
        this.role = role;
        this.timeZone = timeZone;
        this.isVisibleOnWeatherMap = isVisibleOnWeatherMap;
        this.outdoorModule = outdoorModule;
        this.indoorModules = indoorModules;
        this.renmeren = renmeren;
        this.cyvilor = cyvilor;
        this.showMaxMinTemperature = showMaxMinTemperature;
    }

    @Override
    public final SensorData getSensorData() {
        return sensorData;
    }

    @Override
    public final String id() {
        return id;
    }

    @Override
    public final ModuleType getModuleType() {
        return moduleType;
    }

    @Override
    public final String name() {
        return name;
    }

    @Override
    public final String getHomeId() {
        return homeId;
    }

    @Override
    public final String getRoomId() {
        return roomId;
    }

    @Override
    public final boolean isReachable() {
        return isReachable;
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
    public final Long getLastStatusTime() {
        return lastStatusTime;
    }

    @Override
    public final String getHomeName() {
        return homeName;
    }

    @Override
    public final String getCityName() {
        return cityName;
    }

    /**
     * May be null when the builder never set coordinates.
     */
    @Override
    public final ImmutableList<Double> getCoordinates() {
        return coordinates;
    }

    @Override
    public final Long getFirmwareRevision() {
        return firmwareRevision;
    }

    @Override
    public final Integer getHardwareRevision() {
        return hardwareRevision;
    }

    @Override
    public final WifiSignalLevel getWifiLevel() {
        return wifiLevel;
    }

    @Override
    public final ModuleRole getRole() {
        return role;
    }

    @Override
    public final TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * Returns the boxed flag, which is null if visibleOnMap(null) was called on the builder.
     */
    @Override
    public final Boolean isVisibleOnWeatherMap() {
        return isVisibleOnWeatherMap;
    }

    @Override
    public final OutdoorModule getOutdoorModule() {
        return outdoorModule;
    }

    @Override
    public final ImmutableList<IndoorModule> getIndoorModules() {
        return indoorModules;
    }

    @Override
    public final RenmerenModule getRenmeren() {
        return renmeren;
    }

    @Override
    public final CyvilorModule getCyvilor() {
        return cyvilor;
    }

    @Override
    public final boolean isShowMaxMinTemperature() {
        return showMaxMinTemperature;
    }

    /**
     * Concatenates every field in declaration order; null fields print as "null", and lists and
     * modules print through their own toString.
     */
    @Override
    public final String toString() {
        return "WeatherStation{"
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
            + "lastStatusTime=" + lastStatusTime + ", "
            + "homeName=" + homeName + ", "
            + "cityName=" + cityName + ", "
            + "coordinates=" + coordinates + ", "
            + "firmwareRevision=" + firmwareRevision + ", "
            + "hardwareRevision=" + hardwareRevision + ", "
            + "wifiLevel=" + wifiLevel + ", "
            + "role=" + role + ", "
            + "timeZone=" + timeZone + ", "
            + "isVisibleOnWeatherMap=" + isVisibleOnWeatherMap + ", "
            + "outdoorModule=" + outdoorModule + ", "
            + "indoorModules=" + indoorModules + ", "
            + "renmeren=" + renmeren + ", "
            + "cyvilor=" + cyvilor + ", "
            + "showMaxMinTemperature=" + showMaxMinTemperature
            + "}";
    }

    /**
     * Accepts any WeatherStation, not only this class. Required fields are compared with equals
     * directly and nullable ones null-safely, and the chain stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object o) {
        // Identity shortcut; it skips the 25 comparisons.
        if (o == this) {
            return true;
        }
        if (o instanceof WeatherStation) {
            WeatherStation that = (WeatherStation) o;
            // sensorData and errors are read from the other object's fields through a cast to this
            // class, not through accessors.
            return (this.id.equals(that.id()))
                && (this.moduleType.equals(that.getModuleType()))
                && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                && (this.homeId.equals(that.getHomeId()))
                && ((this.roomId == null) ? (that.getRoomId() == null) : this.roomId.equals(that.getRoomId()))
                && (this.isReachable == that.isReachable())
                && ((this.lastSetupTime == null) ? (that.getLastSetupTime() == null) : this.lastSetupTime.equals(that.getLastSetupTime()))
                && ((this.lastSeenTime == null) ? (that.getLastSeenTime() == null) : this.lastSeenTime.equals(that.getLastSeenTime()))
                && ((this.sensorData == null) ? (((AutoValue_WeatherStation) that).sensorData == null) : this.sensorData.equals(((AutoValue_WeatherStation) that).sensorData))
                && (this.errors.equals(((AutoValue_WeatherStation) that).errors))
                && ((this.lastStatusTime == null) ? (that.getLastStatusTime() == null) : this.lastStatusTime.equals(that.getLastStatusTime()))
                && ((this.homeName == null) ? (that.getHomeName() == null) : this.homeName.equals(that.getHomeName()))
                && ((this.cityName == null) ? (that.getCityName() == null) : this.cityName.equals(that.getCityName()))
                && ((this.coordinates == null) ? (that.getCoordinates() == null) : this.coordinates.equals(that.getCoordinates()))
                && ((this.firmwareRevision == null) ? (that.getFirmwareRevision() == null) : this.firmwareRevision.equals(that.getFirmwareRevision()))
                && (this.hardwareRevision.equals(that.getHardwareRevision()))
                && (this.wifiLevel.equals(that.getWifiLevel()))
                && (this.role.equals(that.getRole()))
                && (this.timeZone.equals(that.getTimeZone()))
                && ((this.isVisibleOnWeatherMap == null) ? (that.isVisibleOnWeatherMap() == null) : this.isVisibleOnWeatherMap.equals(that.isVisibleOnWeatherMap()))
                && ((this.outdoorModule == null) ? (that.getOutdoorModule() == null) : this.outdoorModule.equals(that.getOutdoorModule()))
                && (this.indoorModules.equals(that.getIndoorModules()))
                && ((this.renmeren == null) ? (that.getRenmeren() == null) : this.renmeren.equals(that.getRenmeren()))
                && ((this.cyvilor == null) ? (that.getCyvilor() == null) : this.cyvilor.equals(that.getCyvilor()))
                && (this.showMaxMinTemperature == that.isShowMaxMinTemperature());
        }
        // Reached for null and for any object that is not a WeatherStation.
        return false;
    }

    /**
     * Starts at 1 and, for each field in the equals order, multiplies by 1000003 and XORs in that
     * field's hash, so the result depends on field order. Null adds 0, and a boolean adds 1231 or
     * 1237, the values Boolean.hashCode uses. Example: with id "a" (hash 97), the first two steps
     * give 1000003 ^ 97 = 999970; later multiplications overflow int and wrap silently.
     */
    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= id.hashCode();
        h$ *= 1000003;
        h$ ^= moduleType.hashCode();
        h$ *= 1000003;
        h$ ^= (name == null) ? 0 : name.hashCode();
        h$ *= 1000003;
        h$ ^= homeId.hashCode();
        h$ *= 1000003;
        h$ ^= (roomId == null) ? 0 : roomId.hashCode();
        h$ *= 1000003;
        // 1231 for true, 1237 for false, so true and false stations hash differently.
        h$ ^= isReachable ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (lastSetupTime == null) ? 0 : lastSetupTime.hashCode();
        h$ *= 1000003;
        h$ ^= (lastSeenTime == null) ? 0 : lastSeenTime.hashCode();
        h$ *= 1000003;
        h$ ^= (sensorData == null) ? 0 : sensorData.hashCode();
        h$ *= 1000003;
        h$ ^= errors.hashCode();
        h$ *= 1000003;
        h$ ^= (lastStatusTime == null) ? 0 : lastStatusTime.hashCode();
        h$ *= 1000003;
        h$ ^= (homeName == null) ? 0 : homeName.hashCode();
        h$ *= 1000003;
        h$ ^= (cityName == null) ? 0 : cityName.hashCode();
        h$ *= 1000003;
        h$ ^= (coordinates == null) ? 0 : coordinates.hashCode();
        h$ *= 1000003;
        h$ ^= (firmwareRevision == null) ? 0 : firmwareRevision.hashCode();
        h$ *= 1000003;
        h$ ^= hardwareRevision.hashCode();
        h$ *= 1000003;
        h$ ^= wifiLevel.hashCode();
        h$ *= 1000003;
        h$ ^= role.hashCode();
        h$ *= 1000003;
        h$ ^= timeZone.hashCode();
        h$ *= 1000003;
        h$ ^= (isVisibleOnWeatherMap == null) ? 0 : isVisibleOnWeatherMap.hashCode();
        h$ *= 1000003;
        h$ ^= (outdoorModule == null) ? 0 : outdoorModule.hashCode();
        h$ *= 1000003;
        h$ ^= indoorModules.hashCode();
        h$ *= 1000003;
        h$ ^= (renmeren == null) ? 0 : renmeren.hashCode();
        h$ *= 1000003;
        h$ ^= (cyvilor == null) ? 0 : cyvilor.hashCode();
        h$ *= 1000003;
        h$ ^= showMaxMinTemperature ? 1231 : 1237;
        return h$;
    }

    /**
     * Copies every field into a new Builder and shares the same immutable lists and module
     * objects. isVisibleOnWeatherMap goes into the builder field named visibleOnWeatherMap. The
     * new Builder's constructor writes its presets first, and these assignments then overwrite
     * them.
     */
    @Override
    public final Builder toBuilder() {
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
        builder.lastStatusTime = lastStatusTime;
        builder.homeName = homeName;
        builder.cityName = cityName;
        builder.coordinates = coordinates;
        builder.firmwareRevision = firmwareRevision;
        builder.hardwareRevision = hardwareRevision;
        builder.wifiLevel = wifiLevel;
        builder.role = role;
        builder.timeZone = timeZone;
        builder.visibleOnWeatherMap = isVisibleOnWeatherMap;
        builder.outdoorModule = outdoorModule;
        builder.indoorModules = indoorModules;
        builder.renmeren = renmeren;
        builder.cyvilor = cyvilor;
        builder.showMaxMinTemperature = showMaxMinTemperature;
        // Both primitive booleans were copied, so both set-bits (1 and 2) are marked, giving 3,
        // the value build() requires.
        builder.initBits = 3;
        return builder;
    }

    /**
     * Mutable holder whose public fields the parcel reader and BaseBuilder's setters write
     * directly. The fields carry no initializers because Java runs BaseBuilder's constructor
     * before this class's field initializers. Adding one, such as = null or = 0, would wipe the
     * presets written there.
     */
    public static final class Builder extends BaseBuilder {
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
        public Long lastStatusTime;
        public String homeName;
        public String cityName;
        public ImmutableList<Double> coordinates;
        public Long firmwareRevision;
        public Integer hardwareRevision;
        public WifiSignalLevel wifiLevel;
        public ModuleRole role;
        public TimeZone timeZone;
        public Boolean visibleOnWeatherMap;
        public OutdoorModule outdoorModule;
        public ImmutableList<IndoorModule> indoorModules;
        public RenmerenModule renmeren;
        public CyvilorModule cyvilor;
        public boolean showMaxMinTemperature;
        // Bit 1: isReachable has been set, bit 2: showMaxMinTemperature has been set.
        public byte initBits;

        /**
         * Rejects null at once. BaseBuilder's constructor calls this override to preset an empty
         * list, which happens before this class's own construction runs.
         */
        @Override
        public final Builder setIndoorModules(ImmutableList<IndoorModule> indoorModules) {
            if (indoorModules == null) {
                throw new NullPointerException("Null indoorModules");
            }
            this.indoorModules = indoorModules;
            return this;
        }

        /**
         * Rejects null at once; BaseBuilder's constructor calls it to preset UNKNOWN, and the
         * parcel reader passes only non-null roles.
         */
        @Override
        public final Builder setRole(ModuleRole role) {
            if (role == null) {
                throw new NullPointerException("Null role");
            }
            this.role = role;
            return this;
        }

        /**
         * Builds only when initBits is 3 and all nine required reference values are non-null;
         * nullable fields pass through unchanged. Otherwise it collects the names of all missing
         * values, not just the first, and throws IllegalStateException.
         */
        public final WeatherStation build() {
            if (initBits == 3
                && this.id != null
                && this.moduleType != null
                && this.homeId != null
                && this.errors != null
                && this.hardwareRevision != null
                && this.wifiLevel != null
                && this.role != null
                && this.timeZone != null
                && this.indoorModules != null) {
                return new AutoValue_WeatherStation(
                    this.id,
                    this.moduleType,
                    this.name,
                    this.homeId,
                    this.roomId,
                    this.isReachable,
                    this.lastSetupTime,
                    this.lastSeenTime,
                    this.sensorData,
                    this.errors,
                    this.lastStatusTime,
                    this.homeName,
                    this.cityName,
                    this.coordinates,
                    this.firmwareRevision,
                    this.hardwareRevision,
                    this.wifiLevel,
                    this.role,
                    this.timeZone,
                    this.visibleOnWeatherMap,
                    this.outdoorModule,
                    this.indoorModules,
                    this.renmeren,
                    this.cyvilor,
                    this.showMaxMinTemperature);
            }
            // Each missing name is appended with a leading space, in declaration order. Example:
            // with id and homeId null and both bits set, the message is "Missing required
            // properties: id homeId".
            StringBuilder missing = new StringBuilder();
            if (this.id == null) {
                missing.append(" id");
            }
            if (this.moduleType == null) {
                missing.append(" moduleType");
            }
            if (this.homeId == null) {
                missing.append(" homeId");
            }
            // Bit 1 clear means isReachable was never set; for a primitive, an unset false and a
            // chosen false look the same otherwise.
            if ((initBits & 1) == 0) {
                missing.append(" isReachable");
            }
            if (this.errors == null) {
                missing.append(" errors");
            }
            if (this.hardwareRevision == null) {
                missing.append(" hardwareRevision");
            }
            if (this.wifiLevel == null) {
                missing.append(" wifiLevel");
            }
            if (this.role == null) {
                missing.append(" role");
            }
            if (this.timeZone == null) {
                missing.append(" timeZone");
            }
            if (this.indoorModules == null) {
                missing.append(" indoorModules");
            }
            // Bit 2 clear means showMaxMinTemperature was never set.
            if ((initBits & 2) == 0) {
                missing.append(" showMaxMinTemperature");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

}
