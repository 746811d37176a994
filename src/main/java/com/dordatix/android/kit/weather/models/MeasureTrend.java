package com.dordatix.android.kit.weather.models;

import app.json.ValueHolder;

/**
 * Trend of a temperature or pressure measure ("temp_trend", "pressure_trend").
 */
public enum MeasureTrend implements ValueHolder<String> {
    UP("up"),
    DOWN("down"),
    STABLE("stable"),
    UNKNOWN("");

    public final String value;

    MeasureTrend(String value) {
        this.value = value;
    }

    @Override
    public final String value() {
        return value;
    }

    /** Case-insensitive lookup; UNKNOWN for null or an unknown value. */
    public static MeasureTrend fromValue(String value) {
        for (MeasureTrend item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return UNKNOWN;
    }


    public static MeasureTrend from(String value) {
        return fromValue(value);
    }

    public static MeasureTrend fromString(String value) {
        return fromValue(value);
    }
}
