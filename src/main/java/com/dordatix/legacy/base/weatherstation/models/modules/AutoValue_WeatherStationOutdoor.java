/*
 * Represents one outdoor weather-station module as an immutable value, with a nested mutable
 * Builder as the way to create and copy it. A Builder starts empty or from toBuilder(), and its
 * setters store values. build() then requires id, type and firmware and passes all twelve fields,
 * plus an ignored byte, to the constructor. equals, hashCode and toString all walk the same twelve
 * fields in one fixed order, so two values that are equal also hash the same. Every accessor is
 * tagged with a MapperProperty key such as "_id" or "dashboard_data", which names the property for
 * the mapper.
 */
package com.dordatix.legacy.base.weatherstation.models.modules;

import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataOutdoorModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

/**
 * Fields are final and assigned once. outdoorId and moduleType are dereferenced in equals and
 * hashCode without a null guard, so they rely on the Builder having refused null for them.
 */
final class AutoValue_WeatherStationOutdoor extends WeatherStationOutdoor {
    private final String outdoorId;
    private final ModuleType moduleType;
    private final String moduleName;
    /**
     * Kept as a primitive int, so a constructed value always has some firmware number.
     */
    private final int firmwareVersion;
    private final Long lastMessageTime;
    private final Integer rfStatusValue;
    private final Integer batteryLevel;
    /**
     * Holds the caller's EnumSet itself rather than a copy. Later changes to that set show up in
     * dataTypes(), equals and hashCode.
     */
    private final EnumSet<DataType> dataTypeSet;
    private final Long lastSeenTime;
    private final Long lastSetupTime;
    /**
     * A Boolean with three states: true, false, or null when no reachable value was supplied.
     */
    private final Boolean reachableFlag;
    private final DashboardDataOutdoorModule dashboardDataModule;

    /**
     * Called from Builder.build(). It drops the final byte and forwards the other twelve
     * arguments, including the untyped EnumSet, to the private constructor.
     */
    AutoValue_WeatherStationOutdoor(String outdoorId, ModuleType moduleType, String moduleName, int firmwareVersion, Long lastMessageTime, Integer rfStatusValue, Integer batteryLevel, EnumSet dataTypeSet, Long lastSeenTime, Long lastSetupTime, Boolean reachableFlag, DashboardDataOutdoorModule dashboardDataModule, byte b) {
        this(outdoorId, moduleType, moduleName, firmwareVersion, lastMessageTime, rfStatusValue, batteryLevel, dataTypeSet, lastSeenTime, lastSetupTime, reachableFlag, dashboardDataModule);
    }

    /**
     * Assigns each field directly and checks nothing. Required-field checks live in the Builder's
     * setters and build().
     */
    private AutoValue_WeatherStationOutdoor(String outdoorId, ModuleType moduleType, String moduleName, int firmwareVersion, Long lastMessageTime, Integer rfStatusValue, Integer batteryLevel, EnumSet<DataType> dataTypeSet, Long lastSeenTime, Long lastSetupTime, Boolean reachableFlag, DashboardDataOutdoorModule dashboardDataModule) {
        this.outdoorId = outdoorId;
        this.moduleType = moduleType;
        this.moduleName = moduleName;
        this.firmwareVersion = firmwareVersion;
        this.lastMessageTime = lastMessageTime;
        this.rfStatusValue = rfStatusValue;
        this.batteryLevel = batteryLevel;
        this.dataTypeSet = dataTypeSet;
        this.lastSeenTime = lastSeenTime;
        this.lastSetupTime = lastSetupTime;
        this.reachableFlag = reachableFlag;
        this.dashboardDataModule = dashboardDataModule;
    }

    /**
     * Returns outdoorId as stored. Values made by build() always have one, because build() throws
     * when it is missing.
     */
    @Override
    @MapperProperty(a = "_id")
    public final String id() {
        return this.outdoorId;
    }

    @Override
    @MapperProperty(a = "type")
    public final ModuleType type() {
        return this.moduleType;
    }

    @Override
    @MapperProperty(a = "module_name")
    public final String name() {
        return this.moduleName;
    }

    @Override
    @MapperProperty(a = "firmware")
    public final int firmware() {
        return this.firmwareVersion;
    }

    @Override
    @MapperProperty(a = "last_message")
    public final Long lastMessageAt() {
        return this.lastMessageTime;
    }

    @Override
    @MapperProperty(a = "rf_status")
    public final Integer rfStatus() {
        return this.rfStatusValue;
    }

    @Override
    @MapperProperty(a = "battery_vp")
    public final Integer battery() {
        return this.batteryLevel;
    }

    /**
     * Hands back the stored set itself, so changes made through it reach this instance.
     */
    @Override
    @MapperProperty(a = "data_type")
    public final EnumSet<DataType> dataTypes() {
        return this.dataTypeSet;
    }

    @Override
    @MapperProperty(a = "last_seen")
    public final Long lastSeenAt() {
        return this.lastSeenTime;
    }

    @Override
    @MapperProperty(a = "last_setup")
    public final Long lastSetup() {
        return this.lastSetupTime;
    }

    @Override
    @MapperProperty(a = "reachable")
    public final Boolean isReachable() {
        return this.reachableFlag;
    }

    @Override
    @MapperProperty(a = "dashboard_data")
    public final DashboardDataOutdoorModule dashboardData() {
        return this.dashboardDataModule;
    }

    /**
     * Prints every property in declaration order. A null field shows as "null", and the set uses
     * EnumSet's own formatting.
     */
    public final String toString() {
        return "WeatherStationOutdoor{id=" + this.outdoorId + ", type=" + this.moduleType + ", name=" + this.moduleName + ", firmware=" + this.firmwareVersion + ", lastMessageAt=" + this.lastMessageTime + ", rfStatus=" + this.rfStatusValue + ", battery=" + this.batteryLevel + ", dataTypes=" + this.dataTypeSet + ", lastSeenAt=" + this.lastSeenTime + ", lastSetup=" + this.lastSetupTime + ", isReachable=" + this.reachableFlag + ", dashboardData=" + this.dashboardDataModule + "}";
    }

    /**
     * Compares with any WeatherStationOutdoor implementation, not only this class, by reading the
     * other object's accessors.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any object that is not a WeatherStationOutdoor, including null, is unequal.
        if (obj instanceof WeatherStationOutdoor) {
            WeatherStationOutdoor weatherStationOutdoor = (WeatherStationOutdoor) obj;
            // The two required properties, id and type, are compared with a plain equals. Each
            // optional one matches when both sides are null or both are non-null and equal.
            // firmware is compared with ==. The first mismatch ends the && chain with false.
            return this.outdoorId.equals(weatherStationOutdoor.id()) && this.moduleType.equals(weatherStationOutdoor.type()) && (this.moduleName == null ? weatherStationOutdoor.name() == null : this.moduleName.equals(weatherStationOutdoor.name())) && this.firmwareVersion == weatherStationOutdoor.firmware() && (this.lastMessageTime == null ? weatherStationOutdoor.lastMessageAt() == null : this.lastMessageTime.equals(weatherStationOutdoor.lastMessageAt())) && (this.rfStatusValue == null ? weatherStationOutdoor.rfStatus() == null : this.rfStatusValue.equals(weatherStationOutdoor.rfStatus())) && (this.batteryLevel == null ? weatherStationOutdoor.battery() == null : this.batteryLevel.equals(weatherStationOutdoor.battery())) && (this.dataTypeSet == null ? weatherStationOutdoor.dataTypes() == null : this.dataTypeSet.equals(weatherStationOutdoor.dataTypes())) && (this.lastSeenTime == null ? weatherStationOutdoor.lastSeenAt() == null : this.lastSeenTime.equals(weatherStationOutdoor.lastSeenAt())) && (this.lastSetupTime == null ? weatherStationOutdoor.lastSetup() == null : this.lastSetupTime.equals(weatherStationOutdoor.lastSetup())) && (this.reachableFlag == null ? weatherStationOutdoor.isReachable() == null : this.reachableFlag.equals(weatherStationOutdoor.isReachable())) && (this.dashboardDataModule == null ? weatherStationOutdoor.dashboardData() == null : this.dashboardDataModule.equals(weatherStationOutdoor.dashboardData()));
        }
        return false;
    }

    /**
     * Visits the properties in the same order as equals. For each one it multiplies the running
     * value by 1000003 and XORs in that property's hash, or 0 when an optional is null. Overflow
     * wraps, as int arithmetic does.
     */
    public final int hashCode() {
        int iHashCode = ((((this.outdoorId.hashCode() ^ 1000003) * 1000003) ^ this.moduleType.hashCode()) * 1000003) ^ (this.moduleName == null ? 0 : this.moduleName.hashCode());
        // firmware is XORed in as its own int value. For firmware 12, for example, 12 is XORed
        // into the running value.
        int i = (((iHashCode * 1000003) ^ this.firmwareVersion) * 1000003) ^ (this.lastMessageTime == null ? 0 : this.lastMessageTime.hashCode());
        int iHashCode2 = (i * 1000003) ^ (this.rfStatusValue == null ? 0 : this.rfStatusValue.hashCode());
        int iHashCode3 = (iHashCode2 * 1000003) ^ (this.batteryLevel == null ? 0 : this.batteryLevel.hashCode());
        int iHashCode4 = (iHashCode3 * 1000003) ^ (this.dataTypeSet == null ? 0 : this.dataTypeSet.hashCode());
        int iHashCode5 = (iHashCode4 * 1000003) ^ (this.lastSeenTime == null ? 0 : this.lastSeenTime.hashCode());
        int iHashCode6 = (iHashCode5 * 1000003) ^ (this.lastSetupTime == null ? 0 : this.lastSetupTime.hashCode());
        int iHashCode7 = (iHashCode6 * 1000003) ^ (this.reachableFlag == null ? 0 : this.reachableFlag.hashCode());
        // Final fold. With no dashboard data the XOR term is 0, so the hash is iHashCode7 *
        // 1000003.
        return (iHashCode7 * 1000003) ^ (this.dashboardDataModule != null ? this.dashboardDataModule.hashCode() : 0);
    }

    /**
     * Returns a Builder that already holds all twelve of this value's properties, ready for a
     * changed copy through build(). This value itself stays unchanged.
     */
    @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor
    public final WeatherStationOutdoor.Builder toBuilder() {
        return new Builder(this, (byte) 0);
    }

    /**
     * Mutable collector. Each setter returns this so calls can be chained, and every build() call
     * creates a fresh instance from whatever is held at that moment.
     */
    static final class Builder extends WeatherStationOutdoor.Builder {
        private String outdoorId;
        private ModuleType moduleType;
        private String moduleName;
        /**
         * An Integer rather than an int, so null can mean "not yet set" and build() can report it.
         * 0 still counts as a real value.
         */
        private Integer firmwareVersion;
        private Long lastMessageTime;
        private Integer rfStatusValue;
        private Integer batteryLevel;
        private EnumSet<DataType> dataTypeSet;
        private Long lastSeenTime;
        private Long lastSetupTime;
        private Boolean reachableFlag;
        private DashboardDataOutdoorModule dashboardDataModule;

        Builder(WeatherStationOutdoor weatherStationOutdoor, byte b) {
            this(weatherStationOutdoor);
        }

        /**
         * Reads every property from the source through its accessors. The EnumSet and the
         * dashboard data are shared with the source, not duplicated.
         */
        private Builder(WeatherStationOutdoor weatherStationOutdoor) {
            this.outdoorId = weatherStationOutdoor.id();
            this.moduleType = weatherStationOutdoor.type();
            this.moduleName = weatherStationOutdoor.name();
            // Boxes the source's firmware, so a copied builder never fails build()'s firmware
            // check.
            this.firmwareVersion = Integer.valueOf(weatherStationOutdoor.firmware());
            this.lastMessageTime = weatherStationOutdoor.lastMessageAt();
            this.rfStatusValue = weatherStationOutdoor.rfStatus();
            this.batteryLevel = weatherStationOutdoor.battery();
            this.dataTypeSet = weatherStationOutdoor.dataTypes();
            this.lastSeenTime = weatherStationOutdoor.lastSeenAt();
            this.lastSetupTime = weatherStationOutdoor.lastSetup();
            this.reachableFlag = weatherStationOutdoor.isReachable();
            this.dashboardDataModule = weatherStationOutdoor.dashboardData();
        }

        /**
         * Every field starts null, so id, type and firmware must be set before build() succeeds.
         */
        Builder() {
        }

        /**
         * Throws NullPointerException("Null id") at once for a null id, so the error appears at
         * the setter call rather than in build().
         */
        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor.Builder id(String str) {
            if (str == null) {
                throw new NullPointerException("Null id");
            }
            this.outdoorId = str;
            return this;
        }

        /**
         * Same immediate null check as id, reporting "Null type".
         */
        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor.Builder type(ModuleType moduleType) {
            if (moduleType == null) {
                throw new NullPointerException("Null type");
            }
            this.moduleType = moduleType;
            return this;
        }

        /**
         * Optional property: accepts and stores null.
         */
        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor.Builder name(String str) {
            this.moduleName = str;
            return this;
        }

        /**
         * Boxes any int, including 0 or a negative number, which build() then treats as present.
         */
        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor.Builder firmware(int i) {
            this.firmwareVersion = Integer.valueOf(i);
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor.Builder lastMessageAt(Long l) {
            this.lastMessageTime = l;
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor.Builder rfStatus(Integer num) {
            this.rfStatusValue = num;
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor.Builder battery(Integer num) {
            this.batteryLevel = num;
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor.Builder dataTypes(EnumSet<DataType> enumSet) {
            this.dataTypeSet = enumSet;
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor.Builder lastSeenAt(Long l) {
            this.lastSeenTime = l;
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor.Builder lastSetup(Long l) {
            this.lastSetupTime = l;
            return this;
        }

        /**
         * Keeps a null argument as null, so "unknown" stays distinct from false.
         */
        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor.Builder isReachable(Boolean bool) {
            this.reachableFlag = bool;
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor.Builder dashboardData(DashboardDataOutdoorModule dashboardDataOutdoorModule) {
            this.dashboardDataModule = dashboardDataOutdoorModule;
            return this;
        }

        /**
         * Lists every absent required property in one IllegalStateException instead of stopping at
         * the first one.
         */
        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor.Builder
        public final WeatherStationOutdoor build() {
            // Each gap adds a space and its name. With only type missing, str is " type" and the
            // message becomes "Missing required properties: type".
            String str = "";
            if (this.outdoorId == null) {
                str = "" + " id";
            }
            if (this.moduleType == null) {
                str = str + " type";
            }
            if (this.firmwareVersion == null) {
                str = str + " firmware";
            }
            // Getting past this check means all three required fields are set. A null id or type
            // can only arrive from the empty constructor, because their setters refuse null.
            if (!str.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + str);
            }
            // intValue() cannot throw here because firmware was checked for null just above. The
            // trailing byte only fills the extra parameter of the package-visible constructor.
            return new AutoValue_WeatherStationOutdoor(this.outdoorId, this.moduleType, this.moduleName, this.firmwareVersion.intValue(), this.lastMessageTime, this.rfStatusValue, this.batteryLevel, this.dataTypeSet, this.lastSeenTime, this.lastSetupTime, this.reachableFlag, this.dashboardDataModule, (byte) 0);
        }
    }
}
