/*
 * Enum of capability names, each tied to the raw string that value returns and fromValue matches.
 */
package com.dordatix.base.model.capability;

import com.dordatix.mapper.EnumValue;

/**
 * An enum describing a capability
 */
public enum CapabilityName implements EnumValue<String> {
    automatism("automatism"),
    memoryLevel("memory_level"),
    heatingSchedule("heating_schedule"),
    unknown("");

    private String rawValue;

    CapabilityName(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final String value() {
        return rawValue;
    }

    /**
     * Matching ignores case, so "MEMORY_LEVEL" gives memoryLevel. Null or unmatched input falls
     * back to unknown.
     */
    public static CapabilityName fromValue(String s) {
        for (CapabilityName name : values()) {
            if (name.rawValue.equalsIgnoreCase(s)) {
                return name;
            }
        }

        return unknown;
    }
}
