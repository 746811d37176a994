/*
 * Lists battery levels, each paired with the text it is written as, and turns that text back into
 * a constant.
 */
package com.dordatix.base.mapper.type;

import com.dordatix.mapper.EnumValue;

public enum  BatteryState implements EnumValue<String> {

    high("high"),
    full("full"),
    medium("medium"),
    low("low"),
    veryLow("very_low"),
    unknown("");

    private String value;

    BatteryState(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }

    /**
     * Compares case-insensitively against each constant's text, so "VERY_LOW" gives veryLow. A
     * null or unmatched input fails every equalsIgnoreCase check and falls through to unknown.
     */
    public static BatteryState fromValue(final String value) {
        final BatteryState[] values = BatteryState.values();
        for (BatteryState state : values) {
            if (state.value.equalsIgnoreCase(value)) {
                return state;
            }
        }
        return unknown;
    }
}
