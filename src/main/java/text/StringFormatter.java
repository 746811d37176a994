package text;

/**
 * Joins the parts of the app's short messages (exceptions, log lines, toString texts) into one text,
 * each part as String.valueOf gives it.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * The message followed by the value it is about.
     */
    public static String format(String message, Object value) {
        return message + value;
    }
}
