package com.dordatix.library.utils;

import android.os.Bundle;

/** Reading integers out of bundles and strings, with null for "absent". */
public final class UtilsBundle {

    private UtilsBundle() {}

    /** The int stored under key, or null when the bundle is null or has no such key. */
    public static Integer getInteger(Bundle bundle, String key) {
        if (bundle == null || !bundle.containsKey(key)) {
            return null;
        }
        Object value = bundle.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            return parseInteger((String) value);
        }
        return null;
    }

    /** The decimal integer in the string (surrounding blanks ignored), or null. */
    public static Integer parseInteger(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer toInteger(String value) {
        return parseInteger(value);
    }
}
