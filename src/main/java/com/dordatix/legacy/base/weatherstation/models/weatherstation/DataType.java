/*
 * Measurement kinds tied to mapper strings, each with a sort position; lookup never throws and
 * falls back to Unknown, which sorts after all others.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum DataType {
    Temperature("Temperature", 0),
    Humidity("Humidity", 1),
    CO2("CO2", 2),
    Noise("Noise", 3),
    Pressure("Pressure", 4),
    Rain("Rain", 5),
    Wind("Wind", 6),
    HealthIndex("health_idx", 7),
    Unknown("", 999);

    // region static

    // Orders two types by their sort position.
    public static int compare(DataType type, DataType otherType) {
        // Subtracting positions gives the sign: compare(Rain, Temperature) is 5 - 0 = 5, so Rain
        // sorts after Temperature. Positions run from 0 to 999, so the difference cannot overflow.
        return type.order - otherType.order;
    }

    @MapperCreator
    public static DataType fromValue(String value) {
        for (DataType b : values()) {
            // Case-insensitive, so "co2" gives CO2. HealthIndex matches "health_idx", not its
            // constant name; null or any unmatched text gives Unknown.
            if (b.text.equalsIgnoreCase(value)) {
                return b;
            }
        }

        return DataType.Unknown;
    }
    //endregion

    // region instance

    private final String text;
    /**
     * Sort key read only by compare, separate from declaration order and ordinal.
     */
    private final int order;

    DataType(String t, int o) {
        text = t;
        order = o;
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
