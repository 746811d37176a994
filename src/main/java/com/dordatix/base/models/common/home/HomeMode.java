/*
 * Maps home-mode strings to constants and back; fromValue is the mapper's creator and value()
 * gives the serialized form.
 */
package com.dordatix.base.models.common.home;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum HomeMode {

    Here("here"),
    Away("away"),
    Unknown("");

    private final String value;

    HomeMode(final String value) {
        this.value = value;
    }

    @MapperCreator
    public static HomeMode fromValue(String value) {
        for (HomeMode t : HomeMode.values()) {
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
