package com.dordatix.base.models.modules;

import com.dordatix.mapper.EnumValue;

/**
 * Module types of a weather station as the API names them ("type" of a module).
 */
public enum ModuleType implements EnumValue<String> {
    WeatherStationOutdoor("NAModule1"),
    WeatherStationRenmeren("NAModule2"),
    WeatherStationRainGauge("NAModule3"),
    WeatherStationIndoor("NAModule4"),
    /** Any type this app does not know. */
    Unknown("");

    private final String value;

    ModuleType(String value) {
        this.value = value;
    }

    /** Case-insensitive; Unknown for null or an unknown name. */
    public static ModuleType fromValue(String value) {
        for (ModuleType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return Unknown;
    }

    @Override
    public String value() {
        return value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
