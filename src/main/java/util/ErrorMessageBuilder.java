package util;

/**
 * Writes a throwable into a log line: the given prefix, then the throwable's class and message,
 * then each cause in turn.
 */
public final class ErrorMessageBuilder {

    private ErrorMessageBuilder() {
    }

    public static String build(Throwable error, StringBuilder prefix) {
        Throwable current = error;
        while (current != null) {
            if (current != error) {
                prefix.append(" / caused by ");
            }
            prefix.append(current.getClass().getSimpleName()).append(": ").append(current.getMessage());
            current = current.getCause() == current ? null : current.getCause();
        }
        return prefix.toString();
    }
}
