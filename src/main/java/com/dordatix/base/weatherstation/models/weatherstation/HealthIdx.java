/*
 * Turns the numeric health index in readings into a constant, from 0 for VeryHealthy to 4 for
 * VeryUnHealthy.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum HealthIdx {
    VeryHealthy(0),
    Healthy(1),
    Fair(2),
    UnHealthy(3),
    VeryUnHealthy(4),
    Unknown(255);

    private final int value;

    HealthIdx(int value) {
        this.value = value;
    }

    @MapperValue
    public final int value() {
        return value;
    }

    @MapperCreator
    public static HealthIdx fromValue(Integer value) {
        // A null index skips the search and gives Unknown.
        if (value != null) {
            HealthIdx[] enumValues = values();
            int length = enumValues.length;

            for (int i = 0; i < length; i++) {
                HealthIdx enumValue = enumValues[i];
                // The Integer is unboxed, so numbers are compared rather than references: 3 gives
                // UnHealthy and 7 gives Unknown.
                if (enumValue.value == value) {
                    return enumValue;
                }
            }
        }

        return Unknown;
    }

    /**
     * Prints the number, so Fair shows as "2".
     */
    @Override
    public final String toString() {
        return Integer.toString(value);
    }
}
