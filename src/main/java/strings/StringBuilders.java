package strings;

/**
 * Ends a toString() built by hand: appends the last two parts and returns the text.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
