package com.dordatix.android.kit.weather.models;

import app.json.ValueHolder;

/**
 * Radio signal of a module as the API reports it ("rf_state").
 */
public enum RadioLevel implements ValueHolder<String> {
    FULL("full"),
    HIGH("high"),
    MEDIUM("medium"),
    LOW("low"),
    UNKNOWN("");

    public final String value;
    public final String label;

    RadioLevel(String value) {
        this.value = value;
        this.label = value;
    }

    @Override
    public final String value() {
        return value;
    }

    /** Case-insensitive lookup; UNKNOWN for null or an unknown value. */
    public static RadioLevel fromValue(String value) {
        for (RadioLevel item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Same as fromValue: the label is the API value. */
    public static RadioLevel fromLabel(String label) {
        return fromValue(label);
    }
}
