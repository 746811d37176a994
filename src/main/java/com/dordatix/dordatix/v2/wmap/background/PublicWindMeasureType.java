/*
 * Maps wind measure kinds to the codes 0 (eWind) and 1 (eGust) and back: toString yields the bare
 * code and fromValue finds the matching constant.
 */
package com.dordatix.dordatix.v2.wmap.background;

import com.dordatix.utils.mapper.MapperCreator;

public enum PublicWindMeasureType {
    eWind(0),
    eGust(1);

    private int value;

    private PublicWindMeasureType(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        String valueString = Integer.toString(this.value);
        return valueString;
    }

    @MapperCreator
    public static PublicWindMeasureType fromValue(int raw) {
        for (PublicWindMeasureType e : values()) {
            if (e.value == raw) {
                return e;
            }
        }
        // Any other code, such as 5, falls back to eWind.
        return eWind;
    }
}
