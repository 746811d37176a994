package com.dordatix.android.kit.weather.models;

import app.json.ValueHolder;

/**
 * Wi-Fi signal of a station as the API reports it ("wifi_state").
 */
public enum WifiSignalLevel implements ValueHolder<String> {
    HIGH("high"),
    MEDIUM("medium"),
    LOW("low"),
    UNKNOWN("");

    public final String value;

    WifiSignalLevel(String value) {
        this.value = value;
    }

    @Override
    public final String value() {
        return value;
    }

    /** Case-insensitive lookup; UNKNOWN for null or an unknown value. */
    public static WifiSignalLevel fromValue(String value) {
        for (WifiSignalLevel item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
