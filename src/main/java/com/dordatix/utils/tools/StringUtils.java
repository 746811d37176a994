/*
 * Static string helpers for joining items with a separator, a null-safe equality test with several
 * aliases, and emptiness checks.
 */
package com.dordatix.utils.tools;

import java.util.Iterator;

public final class StringUtils {

    /**
     * Calls toString on each item, so a null item throws; for example, [1, 2, 3] with ", " gives
     * "1, 2, 3", and an empty iterable gives an empty result.
     */
    public static <T> String join(Iterable<T> pColl, String separator) {
        StringBuilder ret = new StringBuilder();
        Iterator<T> iter = pColl.iterator();
        if (iter.hasNext()) {
            ret.append(iter.next().toString());
        }
        while (iter.hasNext()) {
            ret.append(separator);
            ret.append(iter.next().toString());
        }
        return ret.toString();
    }

    /**
     * Two nulls count as equal; one null never equals a non-null string.
     */
    public static boolean equalsNullSafe(String a, String b) {
        return a == null && b == null ||
              (a != null && b != null && b.equals(a));
    }

    public static boolean isEmptyOrNullText(String text) {
        // Unlike isEmpty, this also treats the four-letter text "null" as empty.
        return text == null || text.isEmpty() || text.equals("null");
    }

    public static boolean areEqual(String a, String b) {
        return equalsNullSafe(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return equalsNullSafe(a, b);
    }

    public static boolean equals(String a, String b) {
        return equalsNullSafe(a, b);
    }

    public static boolean a(String a, String b) {
        return equalsNullSafe(a, b);
    }

    /** True for null and for "". */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
