package com.dordatix.android.kit.weather.models;

import com.dordatix.mapper.EnumValue;

/**
 * How the user reaches a station ("role"): their own, shared with them as a guest, kept as a
 * favorite, or a public station of the weather map.
 */
public enum Role implements EnumValue<String> {
    OWN("own"),
    GUEST("guest"),
    FAVORITE("favorite"),
    PUBLIC("public"),
    UNKNOWN("");

    private final String value;

    Role(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
