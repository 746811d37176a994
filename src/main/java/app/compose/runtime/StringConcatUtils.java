/*
 * Concatenates three strings.
 */
package app.compose.runtime;

public final class StringConcatUtils {
    public static String concatThreeStrings(String p1, String p2, String p3) {
        // A null argument is added as the text "null".
        return p1 + p2 + p3;
    }
}
