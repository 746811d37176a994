/*
 * Holds twelve WeatherStationRenmeren values in an immutable object and gives it value equality,
 * hashing and a readable toString, with a nested mutable Builder as the only way in. Values are
 * gathered through chained Builder setters, and build() checks that id, type and firmware were set
 * before it calls the private constructor. toBuilder() preloads a new Builder with every current
 * value, so a changed copy can be made without touching the original. Setters reject null id and
 * type and build() rejects them unset, which is why equals and hashCode use those two fields
 * without null checks. Firmware is a primitive int here but an Integer in the Builder, so that
 * "never set" can be told apart from 0.
 */
package com.dordatix.legacy.base.weatherstation.models.modules;

import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRenmeren;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

/**
 * All fields are final and the constructor is private, so instances come only from Builder.build()
 * and never change after that.
 */
final class AutoValue_WeatherStationRenmeren extends WeatherStationRenmeren {

    private final String id;
    private final ModuleType type;
    private final String name;
    private final int firmware;
    private final Long lastMessageAt;
    private final Integer rfStatus;
    private final Integer battery;
    private final EnumSet<DataType> dataTypes;
    private final Long lastSeenAt;
    private final Long lastSetup;
    private final Boolean isReachable;
    private final DashboardDataRenmeren dashboardData;

    /**
     * Stores each argument by reference as given; the EnumSet in particular is shared with whoever
     * passed it in, not copied.
     */
    private AutoValue_WeatherStationRenmeren(
            String id,
            ModuleType type,
            String name,
            int firmware,
            Long lastMessageAt,
            Integer rfStatus,
            Integer battery,
            EnumSet<DataType> dataTypes,
            Long lastSeenAt,
            Long lastSetup,
            Boolean isReachable,
            DashboardDataRenmeren dashboardData) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.firmware = firmware;
        this.lastMessageAt = lastMessageAt;
        this.rfStatus = rfStatus;
        this.battery = battery;
        this.dataTypes = dataTypes;
        this.lastSeenAt = lastSeenAt;
        this.lastSetup = lastSetup;
        this.isReachable = isReachable;
        this.dashboardData = dashboardData;
    }

    @MapperProperty(a = "_id")
    @Override
    public final String id() {
        return id;
    }

    @MapperProperty(a = "type")
    @Override
    public final ModuleType type() {
        return type;
    }

    @MapperProperty(a = "module_name")
    @Override
    public final String name() {
        return name;
    }

    @MapperProperty(a = "firmware")
    @Override
    public final int firmware() {
        return firmware;
    }

    @MapperProperty(a = "last_message")
    @Override
    public final Long lastMessageAt() {
        return lastMessageAt;
    }

    @MapperProperty(a = "rf_status")
    @Override
    public final Integer rfStatus() {
        return rfStatus;
    }

    @MapperProperty(a = "battery_vp")
    @Override
    public final Integer battery() {
        return battery;
    }

    @MapperProperty(a = "data_type")
    @Override
    public final EnumSet<DataType> dataTypes() {
        return dataTypes;
    }

    @MapperProperty(a = "last_seen")
    @Override
    public final Long lastSeenAt() {
        return lastSeenAt;
    }

    @MapperProperty(a = "last_setup")
    @Override
    public final Long lastSetup() {
        return lastSetup;
    }

    @MapperProperty(a = "reachable")
    @Override
    public final Boolean isReachable() {
        return isReachable;
    }

    @MapperProperty(a = "dashboard_data")
    @Override
    public final DashboardDataRenmeren dashboardData() {
        return dashboardData;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order under the abstract type name; null fields print
        // as "null".
        return "WeatherStationRenmeren{"
                + "id=" + id + ", "
                + "type=" + type + ", "
                + "name=" + name + ", "
                + "firmware=" + firmware + ", "
                + "lastMessageAt=" + lastMessageAt + ", "
                + "rfStatus=" + rfStatus + ", "
                + "battery=" + battery + ", "
                + "dataTypes=" + dataTypes + ", "
                + "lastSeenAt=" + lastSeenAt + ", "
                + "lastSetup=" + lastSetup + ", "
                + "isReachable=" + isReachable + ", "
                + "dashboardData=" + dashboardData
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any WeatherStationRenmeren through its accessors, not only this class;
        // a null argument fails instanceof and ends at false.
        if (o instanceof WeatherStationRenmeren) {
            WeatherStationRenmeren that = (WeatherStationRenmeren) o;
            // id and type can be compared directly because they are never null; the other object
            // fields use a null-safe test in which two nulls count as equal, and firmware is
            // compared as an int.
            return (this.id.equals(that.id()))
                    && (this.type.equals(that.type()))
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && (this.firmware == that.firmware())
                    && ((this.lastMessageAt == null) ? (that.lastMessageAt() == null) : this.lastMessageAt.equals(that.lastMessageAt()))
                    && ((this.rfStatus == null) ? (that.rfStatus() == null) : this.rfStatus.equals(that.rfStatus()))
                    && ((this.battery == null) ? (that.battery() == null) : this.battery.equals(that.battery()))
                    && ((this.dataTypes == null) ? (that.dataTypes() == null) : this.dataTypes.equals(that.dataTypes()))
                    && ((this.lastSeenAt == null) ? (that.lastSeenAt() == null) : this.lastSeenAt.equals(that.lastSeenAt()))
                    && ((this.lastSetup == null) ? (that.lastSetup() == null) : this.lastSetup.equals(that.lastSetup()))
                    && ((this.isReachable == null) ? (that.isReachable() == null) : this.isReachable.equals(that.isReachable()))
                    && ((this.dashboardData == null) ? (that.dashboardData() == null) : this.dashboardData.equals(that.dashboardData()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 1000003, then XORs in the next field's hash, once per field in the same
        // order as equals, with null fields adding 0; overflow just wraps. For example, if id
        // hashed to 5, h would go from 1000003 to 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        // firmware is an int, so its value is XORed in directly; firmware 0 leaves h unchanged at
        // this step.
        h ^= this.firmware;
        h *= 1000003;
        h ^= (lastMessageAt == null) ? 0 : this.lastMessageAt.hashCode();
        h *= 1000003;
        h ^= (rfStatus == null) ? 0 : this.rfStatus.hashCode();
        h *= 1000003;
        h ^= (battery == null) ? 0 : this.battery.hashCode();
        h *= 1000003;
        h ^= (dataTypes == null) ? 0 : this.dataTypes.hashCode();
        h *= 1000003;
        h ^= (lastSeenAt == null) ? 0 : this.lastSeenAt.hashCode();
        h *= 1000003;
        h ^= (lastSetup == null) ? 0 : this.lastSetup.hashCode();
        h *= 1000003;
        h ^= (isReachable == null) ? 0 : this.isReachable.hashCode();
        h *= 1000003;
        h ^= (dashboardData == null) ? 0 : this.dashboardData.hashCode();
        return h;
    }

    @Override
    public final WeatherStationRenmeren.Builder toBuilder() {
        // The new builder holds copies of this object's references, so setting values on it never
        // changes this instance.
        return new AutoValue_WeatherStationRenmeren.Builder(this);
    }

    /**
     * Every field starts null until its setter or the copy constructor fills it.
     */
    static final class Builder extends WeatherStationRenmeren.Builder {
        private String id;
        private ModuleType type;
        private String name;
        /**
         * Boxed so that build() can see whether firmware was set; a builder that never gets
         * firmware(...) keeps null here and build() reports it.
         */
        private Integer firmware;
        private Long lastMessageAt;
        private Integer rfStatus;
        private Integer battery;
        private EnumSet<DataType> dataTypes;
        private Long lastSeenAt;
        private Long lastSetup;
        private Boolean isReachable;
        private DashboardDataRenmeren dashboardData;
        Builder() {
        }
        /**
         * Reads through the accessors, so the source may be any WeatherStationRenmeren; the int
         * firmware is boxed on the way in.
         */
        private Builder(WeatherStationRenmeren source) {
            this.id = source.id();
            this.type = source.type();
            this.name = source.name();
            this.firmware = source.firmware();
            this.lastMessageAt = source.lastMessageAt();
            this.rfStatus = source.rfStatus();
            this.battery = source.battery();
            this.dataTypes = source.dataTypes();
            this.lastSeenAt = source.lastSeenAt();
            this.lastSetup = source.lastSetup();
            this.isReachable = source.isReachable();
            this.dashboardData = source.dashboardData();
        }
        @Override
        public final WeatherStationRenmeren.Builder id(String id) {
            // Rejects null as soon as it is passed, so the finished value's id can never be null;
            // type is handled the same way below.
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }
        @Override
        public final WeatherStationRenmeren.Builder type(ModuleType type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }
        /**
         * name and all the setters after it accept null and store it as given.
         */
        @Override
        public final WeatherStationRenmeren.Builder name(String name) {
            this.name = name;
            return this;
        }
        @Override
        public final WeatherStationRenmeren.Builder firmware(int firmware) {
            this.firmware = firmware;
            return this;
        }
        @Override
        public final WeatherStationRenmeren.Builder lastMessageAt(Long lastMessageAt) {
            this.lastMessageAt = lastMessageAt;
            return this;
        }
        @Override
        public final WeatherStationRenmeren.Builder rfStatus(Integer rfStatus) {
            this.rfStatus = rfStatus;
            return this;
        }
        @Override
        public final WeatherStationRenmeren.Builder battery(Integer battery) {
            this.battery = battery;
            return this;
        }
        @Override
        public final WeatherStationRenmeren.Builder dataTypes(EnumSet<DataType> dataTypes) {
            this.dataTypes = dataTypes;
            return this;
        }
        @Override
        public final WeatherStationRenmeren.Builder lastSeenAt(Long lastSeenAt) {
            this.lastSeenAt = lastSeenAt;
            return this;
        }
        @Override
        public final WeatherStationRenmeren.Builder lastSetup(Long lastSetup) {
            this.lastSetup = lastSetup;
            return this;
        }
        @Override
        public final WeatherStationRenmeren.Builder isReachable(Boolean isReachable) {
            this.isReachable = isReachable;
            return this;
        }
        @Override
        public final WeatherStationRenmeren.Builder dashboardData(DashboardDataRenmeren dashboardData) {
            this.dashboardData = dashboardData;
            return this;
        }
        @Override
        public final WeatherStationRenmeren build() {
            // Collects every missing required property before throwing, so one exception names
            // them all; for example, with id and firmware unset the message reads "Missing
            // required properties: id firmware".
            String missing = "";
            // Because the setters refuse null for id and type, these two checks can only catch
            // values that were never set.
            if (id == null) {
                missing += " id";
            }
            if (type == null) {
                missing += " type";
            }
            if (firmware == null) {
                missing += " firmware";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // this.firmware is unboxed to int here, and it cannot be null after the check above.
            // The builder keeps its values, so calling build() again returns another instance with
            // the same fields.
            return new AutoValue_WeatherStationRenmeren(
                    this.id,
                    this.type,
                    this.name,
                    this.firmware,
                    this.lastMessageAt,
                    this.rfStatus,
                    this.battery,
                    this.dataTypes,
                    this.lastSeenAt,
                    this.lastSetup,
                    this.isReachable,
                    this.dashboardData);
        }
    }
}
