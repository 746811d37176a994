package com.dordatix.utils.tools;

public final class DateUtils {

    // True when reference + offset lies strictly before date.
    public static boolean isBeforeWithOffset(long date, long reference, long offset) {
        // A sum past Long.MAX_VALUE wraps to negative, which flips the result.
        return reference + offset < date;
    }
}
