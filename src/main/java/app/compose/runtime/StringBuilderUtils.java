/*
 * Builds prefix, number and suffix into one string.
 */
package app.compose.runtime;

public final class StringBuilderUtils {
    public static String concatWithInt(String prefix, int number, String suffix) {
        // For example "id", 5, "x" gives "id5x".
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }
}
