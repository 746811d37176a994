package util;

/**
 * Small string and hash helpers shared by log messages, error texts and hashCode methods.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * The prefix immediately followed by the value's string form ("null" for null).
     */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * One step of a hashCode: the running result times the multiplier plus the hash of the flag.
     */
    public static int hashCombine(boolean value, int result, int multiplier) {
        return result * multiplier + Boolean.hashCode(value);
    }
}
