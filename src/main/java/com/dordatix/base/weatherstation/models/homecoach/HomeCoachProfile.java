/*
 * Home coach profiles, each tied to the lowercase string the mapper reads and writes; toString
 * returns that same string.
 */
package com.dordatix.base.weatherstation.models.homecoach;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum HomeCoachProfile {

    All("all"),
    Baby("baby"),
    Asthma("asthma");

    private final String value;

    private HomeCoachProfile(String value) {
        this.value = value;
    }

    /**
     * Matching ignores case, so "BABY" gives Baby; null or any unknown string falls back to All.
     */
    @MapperCreator
    public static HomeCoachProfile fromValue(String value) {
        for (HomeCoachProfile v : values()) {
            if (v.value.equalsIgnoreCase(value)) {
                return v;
            }
        }
        return All;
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
