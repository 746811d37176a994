/*
 * Holds one indoor weather-station module as an immutable value and creates such values through a
 * nested, mutable Builder. A caller fills a Builder, either new or seeded from an existing value
 * by toBuilder(), and build() checks that id, type and firmware are present before passing all
 * twelve fields to the constructor. Accessors return the stored references as they are, and
 * equals, hashCode and toString read the same twelve fields in the same order. Each accessor
 * carries a MapperProperty key such as "_id" or "battery_vp", which pairs the property with a
 * lowercase key name.
 */
package com.dordatix.legacy.base.weatherstation.models.modules;

import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataIndoorModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

/**
 * All fields are final and set once in the constructor. equals and hashCode dereference indoorId
 * and moduleType without a null check, so an instance holding either as null would throw there.
 * The Builder's setters and build() reject that case.
 */
final class AutoValue_WeatherStationIndoor extends WeatherStationIndoor {
    private final String indoorId;
    private final ModuleType moduleType;
    private final String moduleName;
    /**
     * Stored as a primitive, so once an instance exists it always has a firmware number, unlike
     * the Builder's boxed copy, which can be unset.
     */
    private final int firmwareVersion;
    private final Long lastMessageTime;
    private final Integer rfStatusValue;
    private final Integer batteryLevel;
    /**
     * The EnumSet reference is kept as passed, not copied. Changing that set afterwards changes
     * what dataTypes() returns and what equals and hashCode see.
     */
    private final EnumSet<DataType> dataTypeSet;
    private final Long lastSeenTime;
    private final Long lastSetupTime;
    /**
     * A Boolean rather than a boolean, so it has three states: true, false and null for not given.
     */
    private final Boolean reachableFlag;
    private final DashboardDataIndoorModule dashboardDataModule;

    /**
     * Package-visible entry that Builder.build() uses. The trailing byte is ignored, and every
     * other argument, including the raw EnumSet, is forwarded unchanged to the private
     * constructor.
     */
    AutoValue_WeatherStationIndoor(String indoorId, ModuleType moduleType, String moduleName, int firmwareVersion, Long lastMessageTime, Integer rfStatusValue, Integer batteryLevel, EnumSet dataTypeSet, Long lastSeenTime, Long lastSetupTime, Boolean reachableFlag, DashboardDataIndoorModule dashboardDataModule, byte b) {
        this(indoorId, moduleType, moduleName, firmwareVersion, lastMessageTime, rfStatusValue, batteryLevel, dataTypeSet, lastSeenTime, lastSetupTime, reachableFlag, dashboardDataModule);
    }

    /**
     * Assigns field by field with no validation. The checks for id, type and firmware happen
     * earlier, in the Builder.
     */
    private AutoValue_WeatherStationIndoor(String indoorId, ModuleType moduleType, String moduleName, int firmwareVersion, Long lastMessageTime, Integer rfStatusValue, Integer batteryLevel, EnumSet<DataType> dataTypeSet, Long lastSeenTime, Long lastSetupTime, Boolean reachableFlag, DashboardDataIndoorModule dashboardDataModule) {
        this.indoorId = indoorId;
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
     * Returns the id exactly as built. For instances made through build() it is never null,
     * because a missing id makes build() throw.
     */
    @Override
    @MapperProperty(a = "_id")
    public final String id() {
        return this.indoorId;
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
     * Returns the stored set itself, so the caller and this instance share it.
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
    public final DashboardDataIndoorModule dashboardData() {
        return this.dashboardDataModule;
    }

    /**
     * Lists all twelve properties in declaration order. Null fields print as "null", and the set
     * prints through EnumSet's own toString.
     */
    public final String toString() {
        return "WeatherStationIndoor{id=" + this.indoorId + ", type=" + this.moduleType + ", name=" + this.moduleName + ", firmware=" + this.firmwareVersion + ", lastMessageAt=" + this.lastMessageTime + ", rfStatus=" + this.rfStatusValue + ", battery=" + this.batteryLevel + ", dataTypes=" + this.dataTypeSet + ", lastSeenAt=" + this.lastSeenTime + ", lastSetup=" + this.lastSetupTime + ", isReachable=" + this.reachableFlag + ", dashboardData=" + this.dashboardDataModule + "}";
    }

    /**
     * Equality holds against any WeatherStationIndoor, not only this class, because each property
     * of the other object is read through its accessors.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Anything that is not a WeatherStationIndoor, including null, falls through to false.
        if (obj instanceof WeatherStationIndoor) {
            WeatherStationIndoor weatherStationIndoor = (WeatherStationIndoor) obj;
            // id and type are compared with equals directly because they are required. Every
            // optional property is compared null-safely: two nulls match, and a null never matches
            // a non-null. firmware is a primitive and uses ==. The && chain stops at the first
            // difference.
            return this.indoorId.equals(weatherStationIndoor.id()) && this.moduleType.equals(weatherStationIndoor.type()) && (this.moduleName == null ? weatherStationIndoor.name() == null : this.moduleName.equals(weatherStationIndoor.name())) && this.firmwareVersion == weatherStationIndoor.firmware() && (this.lastMessageTime == null ? weatherStationIndoor.lastMessageAt() == null : this.lastMessageTime.equals(weatherStationIndoor.lastMessageAt())) && (this.rfStatusValue == null ? weatherStationIndoor.rfStatus() == null : this.rfStatusValue.equals(weatherStationIndoor.rfStatus())) && (this.batteryLevel == null ? weatherStationIndoor.battery() == null : this.batteryLevel.equals(weatherStationIndoor.battery())) && (this.dataTypeSet == null ? weatherStationIndoor.dataTypes() == null : this.dataTypeSet.equals(weatherStationIndoor.dataTypes())) && (this.lastSeenTime == null ? weatherStationIndoor.lastSeenAt() == null : this.lastSeenTime.equals(weatherStationIndoor.lastSeenAt())) && (this.lastSetupTime == null ? weatherStationIndoor.lastSetup() == null : this.lastSetupTime.equals(weatherStationIndoor.lastSetup())) && (this.reachableFlag == null ? weatherStationIndoor.isReachable() == null : this.reachableFlag.equals(weatherStationIndoor.isReachable())) && (this.dashboardDataModule == null ? weatherStationIndoor.dashboardData() == null : this.dashboardDataModule.equals(weatherStationIndoor.dashboardData()));
        }
        return false;
    }

    /**
     * Folds the properties in the same order equals compares them, so equal objects give equal
     * hashes. Each step multiplies the running value by 1000003 and XORs in the next property's
     * hash. A null optional contributes 0, and the int arithmetic wraps on overflow.
     */
    public final int hashCode() {
        int iHashCode = ((((this.indoorId.hashCode() ^ 1000003) * 1000003) ^ this.moduleType.hashCode()) * 1000003) ^ (this.moduleName == null ? 0 : this.moduleName.hashCode());
        // firmware enters as its raw int value rather than through a hash call, so for firmware 5
        // this step XORs 5 into the running value.
        int i = (((iHashCode * 1000003) ^ this.firmwareVersion) * 1000003) ^ (this.lastMessageTime == null ? 0 : this.lastMessageTime.hashCode());
        int iHashCode2 = (i * 1000003) ^ (this.rfStatusValue == null ? 0 : this.rfStatusValue.hashCode());
        int iHashCode3 = (iHashCode2 * 1000003) ^ (this.batteryLevel == null ? 0 : this.batteryLevel.hashCode());
        int iHashCode4 = (iHashCode3 * 1000003) ^ (this.dataTypeSet == null ? 0 : this.dataTypeSet.hashCode());
        int iHashCode5 = (iHashCode4 * 1000003) ^ (this.lastSeenTime == null ? 0 : this.lastSeenTime.hashCode());
        int iHashCode6 = (iHashCode5 * 1000003) ^ (this.lastSetupTime == null ? 0 : this.lastSetupTime.hashCode());
        int iHashCode7 = (iHashCode6 * 1000003) ^ (this.reachableFlag == null ? 0 : this.reachableFlag.hashCode());
        // This is the last step. With dashboardData null the result is just iHashCode7 * 1000003,
        // because XOR with 0 changes nothing.
        return (iHashCode7 * 1000003) ^ (this.dashboardDataModule != null ? this.dashboardDataModule.hashCode() : 0);
    }

    /**
     * Returns a Builder preloaded with this instance's twelve values, so a caller can change a few
     * of them and call build() again. This instance itself is left unchanged.
     */
    @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor
    public final WeatherStationIndoor.Builder toBuilder() {
        return new Builder(this, (byte) 0);
    }

    /**
     * Collects values through chained setters, each of which returns this, and turns them into an
     * instance in build(). build() can be called more than once, and each call makes a new
     * instance from the current values.
     */
    static final class Builder extends WeatherStationIndoor.Builder {
        private String indoorId;
        private ModuleType moduleType;
        private String moduleName;
        /**
         * Boxed so that build() can tell a never-set firmware (null) from any real number,
         * including 0.
         */
        private Integer firmwareVersion;
        private Long lastMessageTime;
        private Integer rfStatusValue;
        private Integer batteryLevel;
        private EnumSet<DataType> dataTypeSet;
        private Long lastSeenTime;
        private Long lastSetupTime;
        private Boolean reachableFlag;
        private DashboardDataIndoorModule dashboardDataModule;

        Builder(WeatherStationIndoor weatherStationIndoor, byte b) {
            this(weatherStationIndoor);
        }

        /**
         * Copies each property through the source's accessors. The set and the dashboard object
         * are shared by reference, not cloned.
         */
        private Builder(WeatherStationIndoor weatherStationIndoor) {
            this.indoorId = weatherStationIndoor.id();
            this.moduleType = weatherStationIndoor.type();
            this.moduleName = weatherStationIndoor.name();
            // Boxes the primitive firmware, so a builder made this way always passes build()'s
            // firmware check.
            this.firmwareVersion = Integer.valueOf(weatherStationIndoor.firmware());
            this.lastMessageTime = weatherStationIndoor.lastMessageAt();
            this.rfStatusValue = weatherStationIndoor.rfStatus();
            this.batteryLevel = weatherStationIndoor.battery();
            this.dataTypeSet = weatherStationIndoor.dataTypes();
            this.lastSeenTime = weatherStationIndoor.lastSeenAt();
            this.lastSetupTime = weatherStationIndoor.lastSetup();
            this.reachableFlag = weatherStationIndoor.isReachable();
            this.dashboardDataModule = weatherStationIndoor.dashboardData();
        }

        /**
         * Leaves every field null, so build() fails unless id, type and firmware are set first.
         */
        Builder() {
        }

        /**
         * Rejects null at once with NullPointerException("Null id"), so a bad id fails at this
         * setter rather than later in build().
         */
        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor.Builder id(String str) {
            if (str == null) {
                throw new NullPointerException("Null id");
            }
            this.indoorId = str;
            return this;
        }

        /**
         * Uses the same immediate null check as id, with the message "Null type".
         */
        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor.Builder type(ModuleType moduleType) {
            if (moduleType == null) {
                throw new NullPointerException("Null type");
            }
            this.moduleType = moduleType;
            return this;
        }

        /**
         * name is optional: null is accepted and stored, and equals treats two null names as
         * matching.
         */
        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor.Builder name(String str) {
            this.moduleName = str;
            return this;
        }

        /**
         * Boxes the value, so any int, including 0 or a negative number, counts as set.
         */
        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor.Builder firmware(int i) {
            this.firmwareVersion = Integer.valueOf(i);
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor.Builder lastMessageAt(Long l) {
            this.lastMessageTime = l;
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor.Builder rfStatus(Integer num) {
            this.rfStatusValue = num;
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor.Builder battery(Integer num) {
            this.batteryLevel = num;
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor.Builder dataTypes(EnumSet<DataType> enumSet) {
            this.dataTypeSet = enumSet;
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor.Builder lastSeenAt(Long l) {
            this.lastSeenTime = l;
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor.Builder lastSetup(Long l) {
            this.lastSetupTime = l;
            return this;
        }

        /**
         * Stores null as given, which keeps the three-state reachable value distinct from false.
         */
        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor.Builder isReachable(Boolean bool) {
            this.reachableFlag = bool;
            return this;
        }

        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor.Builder dashboardData(DashboardDataIndoorModule dashboardDataIndoorModule) {
            this.dashboardDataModule = dashboardDataIndoorModule;
            return this;
        }

        /**
         * Gathers every missing required property into one message before failing, so the caller
         * sees all the gaps at once.
         */
        @Override // com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor.Builder
        public final WeatherStationIndoor build() {
            // Each missing field appends a space and its name. With id and firmware unset, str
            // becomes " id firmware" and the exception reads "Missing required properties: id
            // firmware".
            String str = "";
            if (this.indoorId == null) {
                str = "" + " id";
            }
            if (this.moduleType == null) {
                str = str + " type";
            }
            if (this.firmwareVersion == null) {
                str = str + " firmware";
            }
            // Reaching past this check means id, type and firmware were all set. id and type can
            // only be null here when the no-argument constructor was used and their setters were
            // never called, since those setters reject null.
            if (!str.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + str);
            }
            // Unboxing firmware cannot throw here because the check above ruled out null. The
            // trailing byte is the extra argument that the package-visible constructor takes and
            // ignores.
            return new AutoValue_WeatherStationIndoor(this.indoorId, this.moduleType, this.moduleName, this.firmwareVersion.intValue(), this.lastMessageTime, this.rfStatusValue, this.batteryLevel, this.dataTypeSet, this.lastSeenTime, this.lastSetupTime, this.reachableFlag, this.dashboardDataModule, (byte) 0);
        }
    }
}
