package app.home.action;

/**
 * How a home change is applied while its request to the API runs.
 */
public enum UpdateMode {
    /** Applied locally at once, before the API confirms it. */
    OPTIMISTIC,
    /** Applied only once the API confirmed it. */
    PESSIMISTIC,
    /** Applied locally at once and sent with the next batch of changes. */
    BUFFERED,
    /** A local state change only; nothing is sent. */
    IGNORED
}
