/*
 * Maps an integer version code to an HTTP protocol string, and builds prefix-value-suffix text
 * with a StringBuilder.
 */
package androidx.compose.foundation.lazy.layout;

public final class HttpVersions {
    public static StringBuilder b(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String protocol(int version) {
        if (version == 1) {
            return "http/1.0";
        }
        if (version == 2) {
            return "http/1.1";
        }
        // Any version other than 1 or 2 ends here, and throwing null raises a
        // NullPointerException.
        throw null;
    }
}
