package util;

/**
 * StringBuilder helpers for generated toString methods.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /**
     * Appends the value (its string form, "null" for null) and the suffix, and returns the whole
     * text: appendAndBuild(new StringBuilder("a="), 1, "}") is "a=1}".
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
