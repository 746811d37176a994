package com.dordatix.android.kit.weather.models;

import app.json.ValueHolder;

/**
 * How the user holds a station ("mode"): owner admin, invited guest, or a public station kept as favorite.
 */
public enum ModuleRole implements ValueHolder<String> {
    OWN("own"),
    ADMIN("admin"),
    GUEST("guest"),
    FAVORITE("favorite"),
    PUBLIC("public"),
    UNKNOWN("");

    public final String value;

    ModuleRole(String value) {
        this.value = value;
    }

    @Override
    public final String value() {
        return value;
    }

    /** Case-insensitive lookup; UNKNOWN for null or an unknown value. */
    public static ModuleRole fromValue(String value) {
        for (ModuleRole item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
