package com.dordatix.android.kit.weather.models;

import com.dordatix.mapper.EnumValue;

/**
 * Trend of a temperature or pressure as the station data gives it ("temp_trend",
 * "pressure_trend").
 */
public enum DataTrend implements EnumValue<String> {
    UP("up"),
    STABLE("stable"),
    DOWN("down"),
    UNKNOWN("");

    private final String value;

    DataTrend(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }

    public static DataTrend fromValue(String value) {
        for (DataTrend item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
