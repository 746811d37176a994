package com.dordatix.library.utils.deep_equal;

import java.util.Arrays;
import java.util.Objects;

/** Equality that also compares the contents of arrays, nested ones included. */
public final class DeepEquals {

    private DeepEquals() {}

    public static boolean deepEquals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.getClass().isArray() && b.getClass().isArray()) {
            return Arrays.deepEquals(new Object[] {a}, new Object[] {b});
        }
        return Objects.equals(a, b);
    }
}
