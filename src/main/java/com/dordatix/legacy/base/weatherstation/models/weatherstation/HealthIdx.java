package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

/**
 * The sensor health index.
 */
public enum HealthIdx {
    VeryHealthy(0),
    Healthy(1),
    Fair(2),
    UnHealthy(3),
    VeryUnHealthy(4),
    Unknown(255);

    private final int code;
    HealthIdx(final int code) {
        this.code = code;
    }

    /**
     * Get an {@link HealthIdx} from its code value.
     * The code value should match {@link HealthIdx#code} member value.
     * If there are no matching {@link HealthIdx} for this code the associated value
     * returned will be {@link HealthIdx#Unknown}
     */
    @MapperCreator
    public static HealthIdx fromValue(final Integer code) {
        // A null code skips the search and falls through to Unknown.
        if (code != null) {
            for (final HealthIdx healthIndex : HealthIdx.values()) {
                // The Integer is unboxed here, so the comparison is numeric, not by reference.
                if (healthIndex.code == code) return healthIndex;
            }
        }
        // Any unmatched code maps to Unknown, as does null. For example, 7 gives Unknown, and so
        // does its own code 255.
        return Unknown;
    }

    @MapperValue
    public final int value() {
        return code;
    }

    @Override
    public final String toString() {
        // Gives the numeric code rather than the constant name, e.g. Fair gives "2".
        return Integer.toString(code);
    }
}
