package com.dordatix.base.models.devices;

import com.dordatix.mapper.EnumValue;

/**
 * Device types as the API names them ("type" of a device).
 */
public enum DeviceType implements EnumValue<String> {
    WeatherStation("NAMain"),
    HomeCoach("NHC"),
    /** Any type this app does not know. */
    Unknown("");

    private final String value;

    DeviceType(String value) {
        this.value = value;
    }

    /** Case-insensitive; Unknown for null or an unknown name. */
    public static DeviceType fromValue(String value) {
        for (DeviceType type : values()) {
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
