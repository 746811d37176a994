/*
 * Trend direction read from a mapper string, with lookups that never throw and fall back to
 * Unknown; value and toString both return the mapped text.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum DataTrend {
    Up("up"),
    Stable("stable"),
    Down("down"),
    Unknown("");

    // region static

    @MapperCreator
    public static DataTrend fromValue(String value) {
        // Matching ignores case, so "UP" gives Up; null or an unmatched string such as "rising"
        // falls through to Unknown.
        for (DataTrend b : values()) {
            if (b.text.equalsIgnoreCase(value)) {
                return b;
            }
        }

        return DataTrend.Unknown;
    }
    //endregion

    // region instance

    private final String text;

    DataTrend(String t) {
        text = t;
    }

    @MapperValue
    public String value() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
    //endregion
}
