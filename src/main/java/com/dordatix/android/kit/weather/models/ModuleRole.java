package com.dordatix.android.kit.weather.models;

import app.json.ValueHolder;

/**
 * How the user holds a station ("mode"): owner admin, invited guest, or a public station kept as favorite.
 * The order is the callers': ordinals 0 admin, 1 guest, 2 favorite (WeatherHomeTask's menu sections,
 * DashboardBottomPagerAdapter's station page for 0 and 1).
 */
public enum ModuleRole implements ValueHolder<String> {
    ADMIN("admin"),
    GUEST("guest"),
    FAVORITE("favorite"),
    PUBLIC("public"),
    OWN("own"),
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
