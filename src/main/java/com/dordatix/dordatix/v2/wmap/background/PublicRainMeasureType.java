/*
 * Maps rain measure kinds to the codes 0 to 2 and back: toString yields the bare code, so
 * eRainHour gives "1", and fromValue returns the matching constant.
 */
package com.dordatix.dordatix.v2.wmap.background;

import com.dordatix.utils.mapper.MapperCreator;

public enum PublicRainMeasureType {
    eRainDay(0),  eRainHour(1), eRainLive(2);

    private int value;

    private PublicRainMeasureType(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        String valueString = Integer.toString(this.value);
        return valueString;
    }

    @MapperCreator
    public static PublicRainMeasureType fromValue(int raw) {
        for (PublicRainMeasureType e : values()) {
            if (e.value == raw) {
                return e;
            }
        }
        // Unknown codes fall back to eRainDay, never to null.
        return eRainDay;
    }
}
