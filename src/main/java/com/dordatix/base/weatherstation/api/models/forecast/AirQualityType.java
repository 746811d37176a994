/*
 * Classifies an air-quality data item by a string code such as "bg_idx" or "3p". fromValue()
 * matches codes ignoring case and returns Unknown for null or unmatched input, and value() gives
 * the code back for output.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum AirQualityType {
    Bg("bg_idx"),
    Other("other_idx"),
    Road("road_idx"),
    Home("home"),
    ThreeP("3p"),
    Unknown("");

    private final String value;

    AirQualityType(String value) {
        this.value = value;
    }

    @MapperCreator
    public static AirQualityType fromValue(String value) {
        for (AirQualityType type : AirQualityType.values()) {
            if (type.value.equalsIgnoreCase(value)) return type;
        }
        return Unknown;
    }

    @MapperValue
    public final String value() {
        return value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
