package app.util2;

/**
 * Request options that callers hand to an action sink, and the string helpers that finish a
 * StringBuilder (the helpers were merged into this class).
 */
public final class RequestOptions {

    public RequestOptions() {
    }

    /**
     * Appends the domain and the separator, then returns the builder's whole text: "_http._tcp."
     * with "local" and "." gives "_http._tcp.local.".
     */
    public static String joinDomain(StringBuilder builder, String domain, String separator) {
        builder.append(domain);
        builder.append(separator);
        return builder.toString();
    }

    /** Appends the value and the closing text, then returns the builder's whole text. */
    public static String wrap(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends the value and the closing text, then returns the builder's whole text. */
    public static String wrap(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
