package com.dordatix.utils.tools;

public final class DateUtils {

    // True when reference + offset lies strictly before date.
    public static boolean isBeforeWithOffset(long date, long reference, long offset) {
        // A sum past Long.MAX_VALUE wraps to negative, which flips the result.
        return reference + offset < date;
    }

    /**
     * True when date (seconds) is unknown or more than maxAge seconds before now (seconds).
     */
    public static boolean isOlderThan(long now, Long date, long maxAge) {
        return date == null || now - date > maxAge;
    }

    /** True when since (seconds) is unknown or at least duration seconds before now (seconds). */
    public static boolean hasElapsed(long now, Long since, long duration) {
        return since == null || now - since >= duration;
    }
}
