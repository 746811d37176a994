package app.sync;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import app.json.ValueHolder;

/**
 * Device and module types as the API names them ("type" of a home module). Only the weather
 * station and its modules are enabled in this app; the other types are still parsed so that homes
 * holding them are read, then filtered out by the enabled flag. The station and its modules are
 * measuring devices: they can be placed in rooms (Assignable) and have nothing to control.
 */
public enum ModuleType implements ValueHolder<String> {
    WeatherStation("NAMain", true, true, ModuleCapability.Assignable, ModuleCapability.Uncontrollable),
    WeatherStationOutdoor("NAModule1", false, true, ModuleCapability.Assignable, ModuleCapability.Uncontrollable),
    WeatherStationRenmeren("NAModule2", false, true, ModuleCapability.Assignable, ModuleCapability.Uncontrollable),
    WeatherStationRainGauge("NAModule3", false, true, ModuleCapability.Assignable, ModuleCapability.Uncontrollable),
    WeatherStationIndoor("NAModule4", false, true, ModuleCapability.Assignable, ModuleCapability.Uncontrollable),
    HomeCoach("NHC", true, false, ModuleCapability.Assignable, ModuleCapability.Uncontrollable),
    ThermostatBridge("NAPlug", true, false),
    /** Fallback of fromValue() for a null or unknown API name; no capability. */
    Unknown("", false, false);

    /** The API names of the station modules, as the dashboard code spells them. */
    public static final ModuleType NAModule1 = WeatherStationOutdoor;
    public static final ModuleType NAModule2 = WeatherStationRenmeren;
    public static final ModuleType NAModule3 = WeatherStationRainGauge;
    public static final ModuleType NAModule4 = WeatherStationIndoor;
    public static final ModuleType OUTDOOR = WeatherStationOutdoor;
    public static final ModuleType RENMEREN = WeatherStationRenmeren;
    public static final ModuleType RAIN_GAUGE = WeatherStationRainGauge;

    /** The API name ("NAMain", ...). */
    public final String value;
    /** The API name as analytics report it. */
    public final String typeName;
    public final boolean bridge;
    /** Whether this app handles the type; isSupported says the same. */
    public final boolean enabled;
    public final boolean isSupported;
    /** What the app may do with a module of this type; read-only. */
    public final Set<ModuleCapability> capabilities;
    /**
     * A module renamed as a device (PrivateRenameRequest, updatedevice) rather than through its bridge: a bridge
     * (the station), as the kit's rename dialog renames a bridge type with renameDevice.
     */
    public final boolean isReadOnly;

    ModuleType(String apiName, boolean bridge, boolean enabled, ModuleCapability... capabilities) {
        this.value = apiName;
        this.typeName = apiName;
        this.bridge = bridge;
        this.isReadOnly = bridge;
        this.enabled = enabled;
        this.isSupported = enabled;
        EnumSet<ModuleCapability> set = EnumSet.noneOf(ModuleCapability.class);
        Collections.addAll(set, capabilities);
        this.capabilities = Collections.unmodifiableSet(set);
    }

    /** Case-insensitive lookup of an API name; Unknown when none matches or the name is null. */
    public static ModuleType fromValue(String apiName) {
        if (apiName != null) {
            for (ModuleType type : values()) {
                if (type.value.equalsIgnoreCase(apiName)) {
                    return type;
                }
            }
        }
        return Unknown;
    }

    @Override
    public final String value() {
        return value;
    }

    public final String getValue() {
        return value;
    }

    public final boolean isBridgeType() {
        return bridge;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** String resource describing the product, as the older module type of the same API name gives it. */
    public final int getDescriptionResId() {
        return com.dordatix.base.model.module.ModuleType.fromValue(value).getOfficialProductDescription();
    }

    /** The type's part of a default-name resource key (DeviceNameResolver: default_name_KEY...). */
    public final String getKey() {
        return value;
    }

    /** The type's default module name when no default-name resource matches: its product name. */
    public final int getFallbackNameRes() {
        return com.dordatix.base.model.module.ModuleType.fromValue(value).officialProductNameResId();
    }

    @Override
    public final String toString() {
        return value;
    }
}
