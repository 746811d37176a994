/*
 * Appends a string and a char to a builder.
 */
package app.compose.runtime;

public final class StringAppendUtils {
    public static String appendStringAndChar(StringBuilder sb, String prefix, char suffix) {
        // Appends to the caller's builder, which keeps the text, and returns its whole content,
        // not only the two appended parts.
        sb.append(prefix);
        sb.append(suffix);
        return sb.toString();
    }
}
