package com.dordatix.legacy.base.models.common.home;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

/**
 * Mapped values differ from the names: ProgramHome is "schedule" and Frostguard is "hg". toString
 * returns the mapped value.
 */
public enum ThermMode {

    ProgramHome("schedule"),
    Away("away"),
    Frostguard("hg"),
    Unknown("");

    private final String value;

    ThermMode(final String value) {
        this.value = value;
    }

    /**
     * Null or unknown text gives Unknown instead of throwing.
     */
    @MapperCreator
    public static ThermMode fromValue(String value) {
        for (ThermMode t : ThermMode.values()) {
            if (t.value().equalsIgnoreCase(value)) {
                return t;
            }
        }
        return Unknown;
    }

    @MapperValue
    public final String value() {
        return value;
    }

    @Override
    public final String toString() {
        return value();
    }
}
