/*
 * Maps the trend text in readings to a constant and back, using value() for output and fromValue
 * for input.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum DataTrend {
    Up("up"),
    Stable("stable"),
    Down("down"),
    Unknown("");

    private final String value;

    DataTrend(String value) {
        this.value = value;
    }

    @MapperValue
    public final String value() {
        return value;
    }

    @MapperCreator
    public static DataTrend fromValue(String value) {
        DataTrend[] enumValues = values();
        int length = enumValues.length;

        for (int i = 0; i < length; i++) {
            DataTrend enumValue = enumValues[i];
            // Case is ignored, so "UP" gives Up. A null or unmatched string matches no constant
            // and falls through to Unknown.
            if (enumValue.value.equalsIgnoreCase(value)) {
                return enumValue;
            }
        }

        return Unknown;
    }

    @Override
    public final String toString() {
        return value;
    }
}
