/*
 * Reduces a deep equality check of two objects to a changed or not-changed answer.
 */
package com.dordatix.library.utils;

import com.dordatix.library.utils.deep_equal.DeepEquals;

/**
 * Utils class to compare objects
 *
 */
public class UtilsDiff {

    public static enum DiffResponse {
        eCHANGED, // difference
        eNOT_CHANGED; // no difference
    }

    /**
     * eNOT_CHANGED only when DeepEquals.deepEquals reports the two values equal; any other result
     * counts as a change.
     */
    public static DiffResponse diff(Object o1, Object o2) {
        if (DeepEquals.deepEquals(o1, o2)) {
            return DiffResponse.eNOT_CHANGED;
        } else {
            return DiffResponse.eCHANGED;
        }
    }
}
