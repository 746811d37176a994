/*
 * Names the data fields a station can report and gives each one a fixed display order through
 * sortValue.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

/**
 * This enum represents a weather station data field
 */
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

    private final String value;
    private final int sortValue;

    DataType(String value, int sortValue) {
        this.value = value;
        this.sortValue = sortValue;
    }

    @MapperValue
    public final String value() {
        return value;
    }

    @MapperCreator
    public static DataType fromValue(String value) {
        DataType[] enumValues = values();
        int length = enumValues.length;

        for (int i = 0; i < length; i++) {
            DataType enumValue = enumValues[i];
            // Matching ignores case, so "co2" gives CO2 and "HEALTH_IDX" gives HealthIndex. Any
            // other text returns Unknown.
            if (enumValue.value.equalsIgnoreCase(value)) {
                return enumValue;
            }
        }

        return Unknown;
    }

    /**
     * Subtracts the sort values, so compare(Temperature, Rain) is 0 - 5 = -5 and Temperature sorts
     * first. Unknown, at 999, sorts after every other field. Neither argument may be null.
     */
    public static int compare(DataType t1, DataType t2) {
        return t1.sortValue - t2.sortValue;
    }

    @Override
    public final String toString() {
        return value;
    }
}
