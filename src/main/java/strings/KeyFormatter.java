package strings;

/**
 * Joins a base URL and a path (app.di3.UrlModule: base URL + "/api/" or "/syncapi/v1/").
 */
public final class KeyFormatter {
    public static String format(String base, String path) {
        // One slash between the two parts, whether the base ends with one or not.
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base + path;
    }
}
