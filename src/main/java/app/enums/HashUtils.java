package app.enums;

/**
 * Names of int-coded enum values (see UnboxedEnums). No caller gives names of its own for these
 * codes, so the name of a code is its number, and a stored name reads back as the same code.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static String name(int code) {
        return Integer.toString(code);
    }
}
